package app.ads.qq;

import android.app.Activity;
import android.view.View;

import app.main.common.ad.base.Ad;
import app.main.common.ad.base.AdListener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import e.l.b.d_2;

/**
 * Wraps one unified interstitial. SDK events are passed on to the listener given to show(). Events
 * arriving before show() are dropped because listener is still null.
 */
public final class InterstitialAd extends Ad implements AdListener {

    public final UnifiedInterstitialAD unifiedAd;
    public AdListener listener;

    /**
     * The placement, vender and SDK ad are all required. A null one ends in a NullPointerException
     * from throw null.
     */
    public InterstitialAd(String str, String str2, long j, UnifiedInterstitialAD unifiedInterstitialAD) {
        super(str, str2, j);
        if (str == null) {
            d_2.a("adPlacement");
            throw null;
        } else if (str2 == null) {
            d_2.a("vender");
            throw null;
        } else if (unifiedInterstitialAD != null) {
            this.unifiedAd = unifiedInterstitialAD;
        } else {
            d_2.a("interstitialAd");
            throw null;
        }
    }

    @Override
    public void show(AdListener adListener, Activity activity) {
        if (adListener == null) {
            d_2.a("listener");
            throw null;
        } else if (activity != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("WPQQInterstitialAd show() listener = ");
            sb.append(adListener);
            String toString = sb.toString();
            if (toString == null) {
                d_2.a("message");
                throw null;
            }
            // The listener is stored before unifiedAd.show(), so events raised while showing reach
            // it.
            this.listener = adListener;
            this.unifiedAd.show(activity);
        } else {
            d_2.a("activity");
            throw null;
        }
    }

    @Override
    public void onAdClicked() {
        StringBuilder sb = new StringBuilder("WPQQInterstitialAd onAdClicked() 点击了 listener = ");
        sb.append(this.listener);
        String toString = sb.toString();
        if (toString == null) {
            d_2.a("message");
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
    public void destroy() {
    }

    @Override
    public void onAdDismiss() {
        StringBuilder sb = new StringBuilder("WPQQInterstitialAd onAdDismiss() 广告关闭了 listener = ");
        sb.append(this.listener);
        String toString = sb.toString();
        if (toString == null) {
            d_2.a("message");
            throw null;
        }
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdDismiss();
        }
    }

    /**
     * msg must be non-null. The view and the code are passed through unchanged.
     */
    @Override
    public void onRenderFail(View view, String str, int i) {
        if (str == null) {
            d_2.a("msg");
            throw null;
        }
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onRenderFail(view, str, i);
        }
    }
}
