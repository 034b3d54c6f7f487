package app.ad.express;

/**
 * 广告加载监听回调
 */
public interface AdLoadListener {

    /**
     * 加载完成
     *
     * @param ad 广告对象
     */
    void onAdLoaded(ExpressAd ad);

    /**
     * 加载失败
     *
     * @param adPlacement 广告位ID
     * @param message     错误信息
     */
    void onAdFailed(String adPlacement, String message);
}
