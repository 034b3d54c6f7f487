/*
 * Routes results the same way as LoadCallback, but for requests issued by
 * ExpressAdManager.preloadAd. A preloaded ad therefore still reaches a caller that started waiting
 * after the preload began, and otherwise fills the pool.
 */
package app.ad.express;

/**
 * 广告加载回调
 */
public final class PreloadCallback implements AdLoadListener {

    public final String placement;

    /**
     * 预加载广告回调
     *
     * @param adPlacement 广告位ID
     */
    public PreloadCallback(String adPlacement) {
        this.placement = adPlacement;
    }

    @Override // app.ad.express.AdLoadListener
    // 广告加载失败回调
    public void onAdFailed(String adPlacement, String message) {
        // 加载失败,所有广告平台均尝试过未能成功
        // 参考：{@link app.ad.express.LoadCallback#onAdFailed(java.lang.String, java.lang.String)}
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
        // Unlike LoadCallback, the key is the ad's own placement rather than the stored one, so
        // routing follows whatever placement the loader put on the ad.
        if (ExpressAdManager.listeners.containsKey(expressAd.placement)) {
            // listeners map 中存在当前广告的回调,直接回调出去
            AdLoadListener loadListener = ExpressAdManager.listeners.get(expressAd.placement);
            if (loadListener != null) {
                loadListener.onAdLoaded(expressAd);
            }
            ExpressAdManager.listeners.remove(expressAd.placement);
            return;
        }
        // listeners map 中不存在当前广告回调
        // 将当前广告加入到缓存池AdPool
        ExpressAdManager.adPool.addAd(expressAd);
    }
}
