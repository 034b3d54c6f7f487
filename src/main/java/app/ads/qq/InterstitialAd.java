/*
 * Adapts an SDK UnifiedInterstitialAD to the app's Ad type. show() stores the caller's listener
 * and asks the SDK ad to display on the given activity. This object is itself an AdListener, and
 * it relays click, show, dismiss and render-failure events to the stored listener. The listener is
 * null until show() runs, so earlier events are dropped. load() is empty because the wrapped SDK
 * ad comes in through the constructor.
 */
package app.ads.qq;

import android.app.Activity;
import android.view.View;

import app.ad.base.Ad;
import app.ad.base.AdListener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAd extends Ad implements AdListener {

    public final UnifiedInterstitialAD unifiedAd;
    public AdListener listener;

    /**
     * super(...) runs before the null checks, so the base class receives placement and vender
     * unchecked. A null placement, vender or SDK ad then makes the Kotlin check throw, and the
     * throw null after it is never reached.
     */
    public InterstitialAd(String str, String str2, long j, UnifiedInterstitialAD unifiedInterstitialAD) {
        super(str, str2, j);
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "adPlacement");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkParameterIsNotNull(str2, "vender");
            throw null;
        } else if (unifiedInterstitialAD != null) {
            this.unifiedAd = unifiedInterstitialAD;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "interstitialAd");
            throw null;
        }
    }

    @Override
    public void show(AdListener adListener, Activity activity) {
        if (adListener == null) {
            Intrinsics.checkParameterIsNotNull(adListener, "listener");
            throw null;
        } else if (activity != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("WPQQInterstitialAd show() listener = ");
            sb.append(adListener);
            String toString = sb.toString();
            if (toString == null) {
                Intrinsics.checkParameterIsNotNull(toString, "message");
                throw null;
            }
            // The listener is stored before the SDK show call, so callbacks that arrive once
            // display starts are relayed to it. A second show() replaces the earlier listener.
            this.listener = adListener;
            this.unifiedAd.show(activity);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }

    @Override
    public void onAdClicked() {
        StringBuilder sb = new StringBuilder("WPQQInterstitialAd onAdClicked() 点击了 listener = ");
        sb.append(this.listener);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClicked();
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
    public void load() {
    }

    @Override
    public void onAdDismiss() {
        StringBuilder sb = new StringBuilder("WPQQInterstitialAd onAdDismiss() 广告关闭了 listener = ");
        sb.append(this.listener);
        String toString = sb.toString();
        if (toString == null) {
            Intrinsics.checkParameterIsNotNull(toString, "message");
            throw null;
        }
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdDismiss();
        }
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        // A null message throws even when no listener is set. The view and the integer code are
        // forwarded unchanged.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "msg");
            throw null;
        }
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onRenderFail(view, str, i);
        }
    }
}
