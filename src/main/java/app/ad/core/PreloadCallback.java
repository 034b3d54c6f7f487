/*
 * Receives the results of loads started by preloadAd. It follows the same rules as the load
 * callback, but keys everything on the ad's own adPlacement instead of a stored placement. A
 * success serves a listener that loadAd left waiting, if there is one, and otherwise fills the
 * shared pool. A failure reaches that listener only once no loader reports the placement as
 * loading.
 */
package app.ad.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 预加载回调：有等待中的监听者时回调它，否则把广告放入缓存池
 */
public final class PreloadCallback implements AdLoadListener {
    @Override
    public void onAdLoadFailed(String placement, String message) {
        if (placement == null)
            throw null;
        if (message == null) throw null;

        boolean isLoading = false;
        List<AdLoader> list = RewardVideoAdManager.loaders;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<AdLoader> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((AdLoader) it.next()).isLoading(placement)) {
                        isLoading = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // A failure while another loader is still busy with the placement is dropped; the waiting
        // listener, if any, is left for that loader's result.
        if (isLoading) {
            String str = "WPRewardVideoAdManager preloadAd() for() onFailed() placement = " + placement + " message = " + message;
            if (str == null) throw null;
            return;
        }

        if (RewardVideoAdManager.listeners.containsKey(placement)) {
            AdLoadListener listener = RewardVideoAdManager.listeners.get(placement);
            if (listener != null) {
                listener.onAdLoadFailed(placement, message);
            }

            // Removing the listener makes delivery one-shot, so the next success for this
            // placement is pooled.
            RewardVideoAdManager.listeners.remove(placement);
            String str2 = "WPRewardVideoAdManager preloadAd() for() onFailed() callback listener placement = " + placement + " message = " + message;
            if (str2 == null) throw null;
        }

    }

    @Override
    public void onAdLoaded(Ad adMode) {

        if (adMode == null)
            throw null;

        // A preload can therefore satisfy a loadAd call that found the pool empty and registered
        // its listener.
        if (RewardVideoAdManager.listeners.containsKey(adMode.adPlacement)) {
            AdLoadListener listener = RewardVideoAdManager.listeners.get(adMode.adPlacement);
            if (listener != null) {
                listener.onAdLoaded(adMode);
            }

            RewardVideoAdManager.listeners.remove(adMode.adPlacement);
            String str = "WPRewardVideoAdManager preloadAd() for() onSucceed() placement = " + adMode.adPlacement + " vender = " + adMode.vender;
            if (str == null)
                throw null;
        } else {
            RewardVideoAdManager.adPool.addAd(adMode);
            String str2 = "WPRewardVideoAdManager preloadAd() for() onSucceed() add to adPool, placement = " + adMode.adPlacement + " vender = " + adMode.vender;
            if (str2 == null)
                throw null;
        }
    }


}
