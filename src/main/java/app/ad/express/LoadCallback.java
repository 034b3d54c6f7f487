/*
 * Receives one loader's result for a placement requested by ExpressAdManager.loadAd and routes it
 * through the manager's shared listener map. A success goes to the caller still waiting for that
 * placement, or into the ad pool when none is waiting. A failure is forwarded to the waiting
 * caller, and that caller's entry is then removed.
 */
package app.ad.express;

/**
 * 广告加载回调
 */
public final class LoadCallback implements AdLoadListener {

    public final String placement;

    /**
     * @param adPlacement 广告位ID
     */
    public LoadCallback(String adPlacement) {
        this.placement = adPlacement;
    }

    @Override // app.ad.express.AdLoadListener
    // 广告加载失败回调
    public void onAdFailed(String adPlacement, String message) {
        // 加载失败,所有广告平台均尝试过未能成功
        for (AdLoader loader : ExpressAdManager.loaders) {
            if (loader.supportsPlacement(adPlacement)) {
                return;
            }
        }

        if (ExpressAdManager.listeners.containsKey(adPlacement)) {
            AdLoadListener adLoadListener = ExpressAdManager.listeners.get(adPlacement);
            if (adLoadListener != null) {
                adLoadListener.onAdFailed(adPlacement, message);
            }
            ExpressAdManager.listeners.remove(adPlacement);
        }
    }

    @Override // app.ad.express.AdLoadListener
    // 广告加载成功回调
    public void onAdLoaded(ExpressAd expressAd) {
        if (ExpressAdManager.listeners.containsKey(this.placement)) {
            // listeners map 中存在当前广告的回调,直接回调出去
            AdLoadListener loadListener = ExpressAdManager.listeners.get(this.placement);
            if (loadListener != null) {
                loadListener.onAdLoaded(expressAd);
            }
            ExpressAdManager.listeners.remove(this.placement);
            return;
        }
        // listeners map 中不存在当前广告回调,表现为先返回
        // 将当前广告加入到缓存池AdPool
        ExpressAdManager.adPool.addAd(expressAd);
    }
}
