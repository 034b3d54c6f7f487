/*
 * Attached by InterstitialAdManager.loadAd to each direct request. It works only on the manager's
 * static callbacks, adLoaders and adPool. Its decisions use the placement from the arguments or
 * from the ad, so one instance could serve any placement.
 */
package app.ad.base;

import kotlin.jvm.internal.Intrinsics;

// loadAd()发起请求时使用的回调。
// 广告加载成功时，如果该位置有等待中的回调就直接交给它，否则放入adPool。
// 广告加载失败时，仍有AdLoader在加载该位置则不处理，否则通知等待中的回调。

public final class ManagerLoadCallback implements AdLoadCallback {
  @Override
  public void onAdFailed(String adPlacement, String message) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    } else if (message == null) {
      Intrinsics.checkParameterIsNotNull(message, "message");
      throw null;
    } else {
      // 如果还有AdLoader在加载这个adPlacement，直接返回
      boolean isLoading = InterstitialAdManager.adLoaders.stream().anyMatch(
          (adLoader -> adLoader.hasValidAd(adPlacement)));

      // Another loader may still succeed, so the listener hears of a failure only from the last
      // request that ends.
      if (isLoading) {
        return;
      }

      if (InterstitialAdManager.callbacks.containsKey(adPlacement)) {
        AdLoadCallback callback = InterstitialAdManager.callbacks.get(adPlacement);
        if (callback != null) {
          callback.onAdFailed(adPlacement, message);
        }

        // Removing the entry after notifying gives the listener a single failure, and any later
        // success for this placement goes to the pool.
        InterstitialAdManager.callbacks.remove(adPlacement);
      }
    }
  }

  @Override
  public void onAdLoaded(Ad ad) {
    if (ad == null) {
      Intrinsics.checkParameterIsNotNull(ad, "ad");
      throw null;
    } else {
      if (InterstitialAdManager.callbacks.containsKey(ad.adPlacement)) {
        AdLoadCallback callback = InterstitialAdManager.callbacks.get(ad.adPlacement);
        if (callback != null) {
          callback.onAdLoaded(ad);
        }

        // Only the first ad reaches the listener; once the entry is gone, ads from other loaders
        // fall through to addAd.
        InterstitialAdManager.callbacks.remove(ad.adPlacement);
      } else {
        InterstitialAdManager.adPool.addAd((Ad) ad);
      }
    }
  }
}
