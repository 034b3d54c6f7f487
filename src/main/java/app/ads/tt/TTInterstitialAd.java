/*
 * Wraps a TT express ad used as an interstitial. Show stores the caller's listener and asks the
 * SDK to show the ad in the given Activity. This class's own AdListener methods pass click,
 * dismiss, show and render-failure events on to the stored listener. Each of them checks for null,
 * so events that arrive before show are dropped.
 */
package app.ads.tt;

import android.app.Activity;
import android.view.View;

import app.ad.base.Ad;
import app.ad.base.AdListener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲广告商提供的插屏广告
 */
public final class TTInterstitialAd extends Ad implements AdListener {

    public final TTNativeExpressAd interstitialAd;

    /**
     * Set by show and replaced on each call, so only the most recent caller receives events.
     */
    public AdListener listener;

    public TTInterstitialAd(String adPlacement, String vender, long loadTime, TTNativeExpressAd interstitialAd) {
        super(adPlacement, vender, loadTime);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(AdListener listener, Activity activity) {
        // The listener is stored before the SDK call, so events raised while showing already find
        // it.
        this.listener = listener;
        this.interstitialAd.showInteractionExpressAd(activity);
    }

    @Override
    public void load() {
        this.interstitialAd.destroy();
    }

    @Override
    public void onAdClicked() {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdDismiss();
        }
    }

    @Override
    public void onAdShow() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onRenderFail(view, msg, code);
        }
    }
}
