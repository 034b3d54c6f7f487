package app.ad.express;

/**
 * 广告事件监听
 */
public interface AdListener {
    /**
     * 点击事件
     */
    void onAdClicked();

    /**
     * 关闭事件
     */
    void onAdClosed();

    /**
     * 广告加载错误
     *
     * @param message 错误消息
     */
    void onAdError(String message);
}
