package app.ads.qq;

import app.ad.base.AdLoadCallback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Listener of one unified interstitial load. On receipt it wraps the SDK ad in the holder, ends
 * the load and hands the wrapper to the caller; later events go to the wrapper.
 */
public final class InterstitialListener implements UnifiedInterstitialADListener {
    public final InterstitialAdLoader.AdHolder holder;
    public final String placement;
    public final InterstitialAdLoader.LoadCallback callback;
    public final AdLoadCallback loadCallback;

    public InterstitialListener(InterstitialAdLoader.AdHolder holder, String placement,
            InterstitialAdLoader.LoadCallback callback, AdLoadCallback loadCallback) {
        this.holder = holder;
        this.placement = placement;
        this.callback = callback;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onADReceive() {
        holder.wrapper = new InterstitialAd(placement, holder.vender, System.currentTimeMillis(), holder.unifiedAd);
        callback.onLoadSuccess();
        loadCallback.onAdLoaded(holder.wrapper);
    }

    @Override
    public void onNoAD(AdError adError) {
        callback.onLoadFailure();
        loadCallback.onAdFailed(placement, "WPQQInterstitialAdLoader onNoAD, errorCode:"
                + (adError != null ? adError.getErrorCode() : null)
                + ", errorMsg:" + (adError != null ? adError.getErrorMsg() : null));
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        if (holder.wrapper != null) {
            holder.wrapper.onAdShow();
        }
    }

    @Override
    public void onADClicked() {
        if (holder.wrapper != null) {
            holder.wrapper.onAdClicked();
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        if (holder.wrapper != null) {
            holder.wrapper.onAdDismiss();
        }
    }
}
