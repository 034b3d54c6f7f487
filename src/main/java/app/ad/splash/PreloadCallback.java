/*
 * Callback that preload hands to each loader. A loaded ad goes straight to a caller waiting in
 * SplashAdManager.callbacks for the ad's placement; otherwise it goes into the shared pool. A
 * failure is passed to the waiting caller only when no loader still reports the placement as
 * loading. Each waiting entry is removed once it has been notified, so later results for that
 * placement fall through to the pool or are dropped.
 */
package app.ad.splash;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PreloadCallback implements AdLoadCallback {
    /**
     * Placement this preload was started for; it appears only in message text, while routing uses
     * the ad's own adPlacement or the failure's placement argument.
     */
    public final String adPlacement;

    public PreloadCallback(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    @Override // app.ad.splash.AdLoadCallback
    public void onAdLoaded(SplashAd splashAd) {
        if (splashAd == null) {
            Intrinsics.checkParameterIsNotNull(splashAd, "ad");
            throw null;
        }
        StringBuilder builder = new StringBuilder("WPSplashAdManager preloadAd() for() onSucceed() 成功得到广告 ");
        builder.append(this.adPlacement);
        builder.append(' ');
        builder.append(splashAd.vendor);
        String loadedMessage = builder.toString();
        // String concatenation never yields null, so control always reaches the callbacks check.
        if (loadedMessage == null) {
            Intrinsics.checkParameterIsNotNull(loadedMessage, "message");
            throw null;
        } else if (SplashAdManager.callbacks.containsKey(splashAd.adPlacement)) {
            String useNowMessage = "WPSplashAdManager preloadAd() for() onSucceed() 成功得到广告 " + this.adPlacement + ' ' + splashAd.vendor + " 立即使用";
            if (useNowMessage == null) {
                Intrinsics.checkParameterIsNotNull(useNowMessage, "message");
                throw null;
            }
            AdLoadCallback adLoadCallback = SplashAdManager.callbacks.get(splashAd.adPlacement);
            if (adLoadCallback != null) {
                adLoadCallback.onAdLoaded(splashAd);
            }
            // Removing the entry after delivery means a later ad for the same placement goes to
            // the pool rather than to this caller again.
            SplashAdManager.callbacks.remove(splashAd.adPlacement);
        } else {
            String poolMessage = "WPSplashAdManager preloadAd() for() onSucceed() 成功得到广告 " + this.adPlacement + ' ' + splashAd.vendor + " 放入adPool";
            if (poolMessage == null) {
                Intrinsics.checkParameterIsNotNull(poolMessage, "message");
                throw null;
            }
            // Nobody is waiting, so the ad is kept for a later loadAd; addAd also drops expired
            // ads and may move an ad to the head of the list.
            SplashAdManager.pool.addAd(splashAd);
        }
    }

    @Override // app.ad.splash.AdLoadCallback
    public void onAdLoadFailed(String placement, String message) {
        boolean loading = false;
        if (placement == null) {
            Intrinsics.checkParameterIsNotNull(placement, "adPlacement");
            throw null;
        } else if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        } else {
            String failedMessage = "WPSplashAdManager preloadAd() for() onFailed() 失败了 " + placement + " message = " + message;
            if (failedMessage == null) {
                Intrinsics.checkParameterIsNotNull(failedMessage, "message");
                throw null;
            }
            // Every loader is scanned; if any still has the placement loading, a result may still
            // arrive, so the waiting caller is left in place. For a List the guard reduces to a
            // non-empty check.
            List<AdLoader> list = SplashAdManager.loaders;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<AdLoader> iterator = list.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().isLoading(placement)) {
                            loading = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // In the loading case only a message is built and the waiting caller is untouched.
            if (loading) {
                String loadingMessage = "WPSplashAdManager preloadAd() for() onFailed() 失败了 正在Loading " + placement + " message = " + message;
                if (loadingMessage == null) {
                    Intrinsics.checkParameterIsNotNull(loadingMessage, "message");
                    throw null;
                }
            } else if (SplashAdManager.callbacks.containsKey(placement)) {
                String callbackMessage = "WPSplashAdManager preloadAd() for() onFailed() 失败了 " + placement + " message = " + message;
                if (callbackMessage == null) {
                    Intrinsics.checkParameterIsNotNull(callbackMessage, "message");
                    throw null;
                }
                AdLoadCallback adLoadCallback = SplashAdManager.callbacks.get(placement);
                if (adLoadCallback != null) {
                    adLoadCallback.onAdLoadFailed(placement, "preload ad failed, callback listener, placement:" + placement + ", message:" + message);
                }
                SplashAdManager.callbacks.remove(placement);
            }
        }
    }
}
