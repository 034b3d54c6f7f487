/*
 * Serves interstitial ads per placement from shared static state. loadAd first takes a pooled ad;
 * if there is none, it registers the caller's listener in callbacks and asks every AdLoader to
 * fetch. Results return through ManagerLoadCallback or PreloadCallback, which give the first
 * loaded ad to the waiting listener, pool later ones, and report a failure only once no loader
 * still lists the placement. preloadAd refills the pool for venders that have no available ad. All
 * state is static, so every caller shares one pool, one loader list and one listener map.
 */
package app.ad.base;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

// 插屏广告管理：负责广告的加载、预加载和缓存
@kotlin.Metadata
public final class InterstitialAdManager {
  /**
   * The callbacks add ads here when no listener is waiting for their placement.
   */
  public static final InterstitialAdPool adPool = new InterstitialAdPool();
  /**
   * Loaders are consulted in list order; when the list is empty, loadAd returns without calling
   * its listener and preloadAd does nothing.
   */
  public static final List<AdLoader> adLoaders = new ArrayList<AdLoader>();
  /**
   * Holds one waiting listener per placement: a second loadAd for the same placement replaces the
   * first, and the entry is removed once a callback delivers an ad or a final failure.
   */
  public static final Map<String, AdLoadCallback> callbacks = new LinkedHashMap<>();
  public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

  // 判断池子里是否有该位置的可用广告
  public final boolean hasPooledAd(String adPlacement) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    }
    // Returns false when adLoaders is empty, since anyMatch over an empty stream yields false.
    return adLoaders.stream()
        .anyMatch((adLoader) -> adPool.isAdAvailable(adPlacement, adLoader.getVender()));
  }

  // 加载广告 CallBack
  public final void loadAd(
      String adPlacement,
      AdLoadCallback listener,
      Activity activity) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    } else if (listener == null) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      throw null;
    } else if (activity == null) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      throw null;
    } else {
      if (("WPInterstitialAdManager loadAd() adPlacement = " + adPlacement) == null) {
        Intrinsics.checkParameterIsNotNull(null, "message");
        throw null;
      }
      if (adLoaders.isEmpty()) {
        if (("WPInterstitialAdManager loadAd() adLoaders is Empty,Return! adPlacement = " + adPlacement) == null) {
          Intrinsics.checkParameterIsNotNull(null, "message");
          throw null;
        }
      } else {
        // Expired ads are pruned before one is taken, so a stale ad is not handed out.
        adPool.removeExpiredAds();
        // Takes the first pooled ad for the placement and removes it from the pool list; a
        // placement with no list gives null.
        final Ad ad = Optional.ofNullable(adPool.adsByPlacement.get(adPlacement)).map(list -> list.remove(0)).orElse(null);
        if (ad != null) {
          listener.onAdLoaded(ad);
          // The pool just lost an ad, so a preload starts right after the listener has it.
          preloadAd(adPlacement, activity);
          if (("WPInterstitialAdManager loadAd() 池子里有，直接返回了 adPlacement = " + adPlacement) == null) {
            Intrinsics.checkParameterIsNotNull(null, "message");
            throw null;
          }
        } else {
          // For these two placements, an empty pool means nothing is requested and the listener is
          // never called.
          if (!adPlacement.equals("AD_PLACEMENT_HOME_BACK_NEW") && !adPlacement.equals("AD_PLACEMENT_DONE_PAGE_NEW")) {
            callbacks.put(adPlacement, listener);
            List<AdLoader> loaders = adLoaders;
            // 如果有任一AdLoader正在加载这个adPlacement，直接返回
            boolean isLoading = false;

            for (AdLoader adLoader : loaders) {
              if (adLoader.hasValidAd(adPlacement)) {
                isLoading = true;
                break;
              }
            }
            // A loader already lists the placement, so the registered listener will be served by
            // that request's callback rather than by a new one.
            if (isLoading) {
              return;
            }
            // Each loader gets its own ManagerLoadCallback; the first ad to arrive goes to the
            // listener and later ones go to the pool.
            for (AdLoader adLoader : adLoaders) {
              adLoader.loadAd(adPlacement, new ManagerLoadCallback(), activity);
            }
            // preloadAd runs its own check and starts more requests only if no loader lists the
            // placement by then.
            preloadAd(adPlacement, activity);
          }
        }
      }
    }
  }

  /**
   * Requests ads for the placement, with a new PreloadCallback each time, from every loader whose
   * vender has no available pooled ad. It does nothing when adLoaders is empty or when any loader
   * already lists the placement.
   */
  public final void preloadAd(String adPlacement, Activity activity) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    } else {
      if (adLoaders.isEmpty()) {
        if (("WPInterstitialAdManager preloadAd() adLoaders is Empty,Return! " + adPlacement) == null) {
          Intrinsics.checkParameterIsNotNull(null, "message");
          throw null;
        }
      } else {
        List<AdLoader> loaders = adLoaders;
        boolean isLoading = false;
        for (AdLoader adLoader : loaders) {
          if (adLoader.hasValidAd(adPlacement)) {
            isLoading = true;
            break;
          }
        }
        if (isLoading) {
          if (("WPInterstitialAdManager preloadAd() It is loading,Return! " + adPlacement) == null) {
            Intrinsics.checkParameterIsNotNull(null, "message");
            throw null;
          }
        } else {
          if (("WPInterstitialAdManager preloadAd() 开始for循环请求 " + adPlacement) == null) {
            Intrinsics.checkParameterIsNotNull(null, "message");
            throw null;
          }
          Iterator<AdLoader> adLoaderIterator = adLoaders.iterator();

          while (true) {
            while (adLoaderIterator.hasNext()) {
              AdLoader loader = adLoaderIterator.next();
              // A vender that already has a usable pooled ad for this placement is skipped.
              if (adPool.isAdAvailable(adPlacement, loader.getVender())) {
                if (("WPInterstitialAdManager preloadAd() for() It exist validAd,continue " + adPlacement) == null) {
                  Intrinsics.checkParameterIsNotNull(null, "message");
                  throw null;
                }
              } else {
                AdLoadCallback callback = new PreloadCallback(adPlacement);
                // activity is checked only here, so a null activity passes when no request is
                // needed; otherwise Intrinsics.throwNpe throws a NullPointerException.
                if (activity == null) {
                  Intrinsics.throwNpe();
                  throw null;
                }
                loader.loadAd(adPlacement, callback, activity);
              }
            }
            return;
          }
        }
      }
    }
  }
}
