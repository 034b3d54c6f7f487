/*
 * Callback for requests started by preloadAd. It follows the same routing as ManagerLoadCallback,
 * so a preload that finishes while a listener waits in InterstitialAdManager.callbacks serves that
 * listener; otherwise the ad is pooled. The stored adPlacement feeds only log text, and routing
 * uses the placement passed to onAdFailed or carried by the ad.
 */
package app.ad.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PreloadCallback implements AdLoadCallback {
  public final String adPlacement;

  @Override
  public void onAdFailed(String adPlacement, String message) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    } else if (message == null) {
      Intrinsics.checkParameterIsNotNull(message, "message");
      throw null;
    } else {
      if (("WPInterstitialAdManager preloadAd() for() onFailed() 请求失败 " + adPlacement + " message = " + message) == null) {
        Intrinsics.checkParameterIsNotNull(null, "message");
        throw null;
      }
      List<AdLoader> loaders = InterstitialAdManager.adLoaders;
      // True when any loader still lists the placement; the failure is then held back until that
      // loader reports.
      boolean isFailed = false;
      for (AdLoader loader : loaders) {
        if (loader.hasValidAd(adPlacement)) {
          isFailed = true;
          break;
        }
      }

      if (isFailed) {
        return;
      }

      // Example: with two loaders, if one fails while the other still lists the placement, the
      // waiting listener is left alone; when the second also fails, the listener gets its message
      // and the entry is removed.
      if (InterstitialAdManager.callbacks.containsKey(adPlacement)) {
        AdLoadCallback callback = InterstitialAdManager.callbacks.get(adPlacement);
        if (callback != null) {
          callback.onAdFailed(adPlacement, message);
        }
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
      if (("WPInterstitialAdManager preloadAd() for() onSucceed() 成功请求到广告 " + adPlacement) == null) {
        Intrinsics.checkParameterIsNotNull(null, "message");
        throw null;
      }
      // A listener registered by loadAd after this preload started receives the ad directly, so a
      // caller of loadAd can be served by a preload.
      if (InterstitialAdManager.callbacks.containsKey(ad.adPlacement)) {
        AdLoadCallback callback = InterstitialAdManager.callbacks.get(ad.adPlacement);
        if (callback != null) {
          callback.onAdLoaded(ad);
        }
        InterstitialAdManager.callbacks.remove(ad.adPlacement);
      } else {
        InterstitialAdManager.adPool.addAd(ad);
        if (("WPInterstitialAdManager preloadAd() for() onSucceed() 成功请求到广告 "
            + adPlacement
            + " 之后放入adPool") == null) {
          Intrinsics.checkParameterIsNotNull(null, "message");
          throw null;
        }
      }
    }
  }

  public PreloadCallback(String adPlacement) {
    this.adPlacement = adPlacement;
  }
}
