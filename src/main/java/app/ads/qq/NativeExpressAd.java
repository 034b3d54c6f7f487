/*
 * Wraps one loaded NativeExpressADView as the app's ExpressAd. show() stores the caller's
 * listener, swaps the view into the container and renders it. The loader's SDK listener then calls
 * onAdClicked, onAdClosed and onAdError on this object, and each forwards to the stored listener
 * when one is set. destroy() passes straight through to the SDK view.
 */
package app.ads.qq;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.express.AdListener;
import app.ad.express.ExpressAd;

import com.qq.e.ads.nativ.NativeExpressADView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class NativeExpressAd extends ExpressAd implements AdListener {
    public final NativeExpressADView adView;
    public AdListener listener;

    /**
     * super(...) runs first. After it, each of the four reference arguments must be non-null, or
     * the Kotlin check throws.
     */
    public NativeExpressAd(String adPlacement, String vender, long id, NativeExpressADView expressAd, WeakReference<Activity> weakReference) {
        super(adPlacement, vender, id);
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        }
        if (vender == null) {
            Intrinsics.checkParameterIsNotNull(vender, "vender");
            throw null;
        }
        if (expressAd == null) {
            Intrinsics.checkParameterIsNotNull(expressAd, "expressAd");
            throw null;
        }
        if (weakReference == null) {
            Intrinsics.checkParameterIsNotNull(weakReference, "attachedActivityRef");
            throw null;
        }
        this.adView = expressAd;
    }

    @Override
    public void onAdError(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "message");
            throw null;
        }
        // The placement is prefixed before forwarding. For placement "AD_PLACEMENT_DONE_PAGE_NEW",
        // the loader's render-failure text "AD_PLACEMENT_DONE_PAGE_NEW onRenderFail" reaches the
        // listener as "WPQQExpressAd AD_PLACEMENT_DONE_PAGE_NEW onAdFailed
        // message:AD_PLACEMENT_DONE_PAGE_NEW onRenderFail".
        AdListener adListener = this.listener;
        if (adListener != null) {
            StringBuilder sb = new StringBuilder("WPQQExpressAd ");
            sb.append(placement);
            sb.append(" onAdFailed message:");
            sb.append(str);
            adListener.onAdError(sb.toString());
        }
        StringBuilder sb2 = new StringBuilder("WPQQExpressAd onAdFailed() message = ");
        sb2.append(str);
        if (sb2.toString() == null) {
            Intrinsics.checkParameterIsNotNull(sb2.toString(), "message");
            throw null;
        }
    }

    @Override
    public void onAdClicked() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
        StringBuilder sb = new StringBuilder("WPQQExpressAd onAdClicked() adPlacement = ");
        sb.append(placement);
        if (sb.toString() == null) {
            Intrinsics.checkParameterIsNotNull(sb.toString(), "message");
            throw null;
        }
    }

    @Override
    public void onAdClosed() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
        StringBuilder sb = new StringBuilder("WPQQExpressAd onAdViewed() adPlacement = ");
        sb.append(placement);
        if (sb.toString() == null) {
            Intrinsics.checkParameterIsNotNull(sb.toString(), "message");
            throw null;
        }
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener adListener, Activity activity) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "container");
            throw null;
        }
        if (adListener == null) {
            Intrinsics.checkParameterIsNotNull(adListener, "listener");
            throw null;
        }
        // The listener is set before render(), so render results relayed by the loader find it.
        // removeAllViews empties the container first, so only this ad's view is left in it. A null
        // container or listener throws before any view change.
        this.listener = adListener;
        viewGroup.removeAllViews();
        viewGroup.addView(this.adView);
        this.adView.render();
    }

    @Override
    public void destroy() {
        this.adView.destroy();
    }
}
