/*
 * Receives the result of one loader's load, started by RewardVideoAdManager.loadAd for a fixed
 * placement. A success goes to the listener waiting in the manager's listeners map and unregisters
 * it, so the first of several parallel successes is delivered and later ones land in the shared
 * pool. A failure is forwarded only when no loader still reports the placement as loading, so one
 * vendor failing does not fail the request while others are in flight.
 */
package app.ad.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 加载回调：有等待中的监听者时回调它，否则把广告放入缓存池
 */
public final class LoadCallback implements AdLoadListener {

    /**
     * Placement given by loadAd; onAdLoaded uses it rather than the ad's own adPlacement to find
     * the waiting listener.
     */
    public final String adPlacement;

    public LoadCallback(String placement) {
        adPlacement = placement;
    }

    @Override
    public void onAdLoadFailed(String placement, String message) {
        if (placement == null)
            throw null;
        else {
            if (message == null) throw null;
        }

        boolean isLoading = false;
        List<AdLoader> list = RewardVideoAdManager.loaders;
        // Scans the loaders only when there are any; with none, isLoading stays false and the
        // failure is passed on.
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
        // Another loader is still working on this placement, so this failure is dropped and the
        // listener keeps waiting for that result.
        if (isLoading) {
            String str = "WPRewardVideoAdManager loadAd() for() onFailed() adPlacement = " + placement + " message = " + message;
            if (str == null) throw null;
            return;
        }

        if (RewardVideoAdManager.listeners.containsKey(placement)) {
            AdLoadListener adLoadListener = RewardVideoAdManager.listeners.get(placement);
            if (adLoadListener != null) {
                adLoadListener.onAdLoadFailed(placement, message);
            }

            // Unregistering after the callback means any later result for this placement goes to
            // the pool instead of a finished request.
            RewardVideoAdManager.listeners.remove(placement);
            String str2 = "WPRewardVideoAdManager loadAd() for() onFailed() callback listener adPlacement = " + placement + " message = " + message;
            if (str2 == null) throw null;
        }
    }

    @Override
    public void onAdLoaded(Ad adMode) {

        if (adMode == null)
            throw null;

        if (RewardVideoAdManager.listeners.containsKey(adPlacement)) {
            AdLoadListener listener = RewardVideoAdManager.listeners.get(adPlacement);
            if (listener != null) {
                listener.onAdLoaded(adMode);
            }

            RewardVideoAdManager.listeners.remove(adPlacement);
            String str = "WPRewardVideoAdManager loadAd() for() onSucceed() callback listener adPlacement = " + adMode.adPlacement + " vender = " + adMode.vender + " ";
            if (str == null)
                throw null;
        } else {
            // 放入缓存池
            RewardVideoAdManager.adPool.addAd(adMode);
            String str2 = "WPRewardVideoAdManager loadAd() for() onSucceed() add to adPool, placement = " + adMode.adPlacement + " vender = " + adMode.vender + " ";
            if (str2 == null) throw null;
        }

    }
}
