/*
 * Callbacks through which a shown ad reports its display lifecycle, failures and video completion.
 */
package app.ad.core;

/**
 * 功能 广告回调接口
 */
public interface AdShowListener {
    void onAdShow();
    void onAdClose();
    void onAdClicked();
    void onAdImpression();
    void onAdShowFailed(String message);
    void onVideoComplete();
}
