/*
 * Callback that loadAd hands to each loader. A loaded ad goes to the caller waiting in
 * SplashAdManager.callbacks for the ad's placement, and otherwise into the pool. A failure reaches
 * the waiting caller only when no loader still reports the placement as loading.
 */
package app.ad.splash;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAdCallback implements AdLoadCallback {
    /**
     * Used only in message text; routing uses splashAd.adPlacement or the adPlacement argument of
     * the failure.
     */
    public final String placement;

    public SplashAdCallback(String placement) {
        this.placement = placement;
    }

    @Override // app.ad.splash.AdLoadCallback
    public void onAdLoaded(SplashAd splashAd) {
        if (splashAd == null) {
            Intrinsics.checkParameterIsNotNull(splashAd, "ad");
            throw null;
        }
        StringBuilder builder = new StringBuilder("WPSplashAdManager loadAd() for() onSucceed() 成功得到广告 ");
        builder.append(this.placement);
        builder.append(' ');
        builder.append(splashAd.vendor);
        String loadedMessage = builder.toString();
        // Concatenation never yields null, so this branch always chooses between direct delivery
        // and pooling.
        if (loadedMessage == null) {
            Intrinsics.checkParameterIsNotNull(loadedMessage, "message");
            throw null;
        } else if (SplashAdManager.callbacks.containsKey(splashAd.adPlacement)) {
            String useNowMessage = "WPSplashAdManager loadAd() for() onSucceed() 成功得到广告 " + this.placement + ' ' + splashAd.vendor + " 现在就用";
            if (useNowMessage == null) {
                Intrinsics.checkParameterIsNotNull(useNowMessage, "message");
                throw null;
            }
            AdLoadCallback adLoadCallback = SplashAdManager.callbacks.get(splashAd.adPlacement);
            if (adLoadCallback != null) {
                adLoadCallback.onAdLoaded(splashAd);
            }
            // Removing the entry means the next ad for this placement, such as one from a second
            // loader started by the same loadAd, goes to the pool.
            SplashAdManager.callbacks.remove(splashAd.adPlacement);
        } else {
            String poolMessage = "WPSplashAdManager loadAd() for() onSucceed() 成功得到广告 " + this.placement + ' ' + splashAd.vendor + " 存储进池子";
            if (poolMessage == null) {
                Intrinsics.checkParameterIsNotNull(poolMessage, "message");
                throw null;
            }
            SplashAdManager.pool.addAd(splashAd);
        }
    }

    @Override // app.ad.splash.AdLoadCallback
    public void onAdLoadFailed(String adPlacement, String message) {
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        } else if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        } else {
            // With no caller waiting for the placement, the failure is dropped after the message
            // is built.
            String failedMessage = "WPSplashAdManager loadAd() for() onFailed() 失败了 " + adPlacement + " message = " + message;
            if (failedMessage == null) {
                Intrinsics.checkParameterIsNotNull(failedMessage, "message");
                throw null;
            } else if (SplashAdManager.callbacks.containsKey(adPlacement)) {
                // Another loader may still succeed, so the waiting callback stays while any loader is loading.
                for (AdLoader loader : SplashAdManager.loaders) {
                    if (loader.isLoading(adPlacement)) {
                        return;
                    }
                }
                // Every loader is finished with the placement, so the waiting caller gets a
                // failure wrapping the loader's message and its entry is removed.
                AdLoadCallback adLoadCallback = SplashAdManager.callbacks.get(adPlacement);
                if (adLoadCallback != null) {
                    adLoadCallback.onAdLoadFailed(adPlacement, "load ad failed, callback listener, placement:" + adPlacement + ", message:" + message);
                }
                SplashAdManager.callbacks.remove(adPlacement);
            }
        }
    }
}
