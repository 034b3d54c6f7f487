/*
 * Wraps one loaded TT express (template) ad. Show registers interaction and dislike listeners and
 * then calls render, and the rendered view is put into the container only when the SDK reports
 * render success. Render failures reach the listener's onAdError with placement, message and code,
 * and destroy releases the SDK ad.
 */
package app.ads.tt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ad.express.AdListener;
import app.ad.express.ExpressAd;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲模板广告
 */
public final class TTExpressAd extends ExpressAd {

    public final TTNativeExpressAd expressAd;

    public TTExpressAd(String adPlacement, String vender, long loadTime, TTNativeExpressAd expressAd) {
        super(adPlacement, vender, loadTime);
        this.expressAd = expressAd;
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener listener, Activity activity) {
        // The interaction listener is set before render() at the end of show, so render callbacks
        // are delivered to it.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onAdClosed();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdListener adListener = listener;
                StringBuilder sb = new StringBuilder();
                sb.append(TTExpressAd.this.placement);
                sb.append(" onRenderFail msg:");
                sb.append(msg);
                sb.append(", code:");
                sb.append(code);
                // For example, placement p with msg m and code 7 gives "p onRenderFail msg:m,
                // code:7".
                adListener.onAdError(sb.toString());
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first leaves the container holding only this ad's view, replacing
                // whatever it held before.
                viewGroup.removeAllViews();
                viewGroup.addView(view);
            }
        });
        // The dislike callback needs an Activity. Without one it is not registered, so a dislike
        // choice will not clear the container through this code.
        if (activity != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // Choosing a dislike reason removes the ad view from the container.
                    viewGroup.removeAllViews();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
        expressAd.render();
    }

    @Override
    public void destroy() {
        expressAd.destroy();
    }
}
