/*
 * Entry point whose shared static state is the waiting callbacks per placement, the registered
 * loaders and the ad pool. loadAd serves a pooled ad when one is available; otherwise it registers
 * the caller and starts loads whose SplashAdCallback or PreloadCallback later deliver to the
 * caller or to the pool. preload tops up the pool for a placement. With an empty loaders list,
 * loadAd fails at once and preload only builds a message.
 */
package app.ad.splash;

import android.app.Activity;

import app.config.AppConfig;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata
public final class SplashAdManager {
    public static final SplashAdManager INSTANCE = new SplashAdManager();
    /**
     * Holds one waiting caller per placement; put replaces an earlier caller for the same
     * placement.
     */
    public static final Map<String, AdLoadCallback> callbacks = new LinkedHashMap();
    public static final List<AdLoader> loaders = new ArrayList();
    public static final SplashAdPool pool = new SplashAdPool();

    /**
     * Hands out a pooled ad for the placement, or else waits for one: every loader is asked
     * (unless one is already loading the placement) and the result comes through SplashAdCallback.
     */
    public final void loadAd(String adPlacement, AdLoadCallback callback, Activity activity) {
        if (loaders.isEmpty()) {
            callback.onAdLoadFailed(adPlacement, "adLoaders is empty");
            return;
        }
        // Expired ads are dropped first, so only ads within the pool's valid duration can be
        // taken.
        pool.removeExpired();
        List<SplashAd> ads = pool.adsByPlacement.get(adPlacement);
        // removeExpired just deleted empty lists, so a list found here has an element and
        // remove(0) takes the head, the slot addAd fills with its weighted pick.
        SplashAd ad = ads != null ? ads.remove(0) : null;
        if (ad != null) {
            callback.onAdLoaded(ad);
            // After handing out a pooled ad, the pool is refilled for the next request.
            preload(adPlacement, activity);
            return;
        }
        // The caller is registered before the loading check, so a load already in flight can
        // deliver to this caller through its callback.
        callbacks.put(adPlacement, callback);
        for (AdLoader loader : loaders) {
            if (loader.isLoading(adPlacement)) {
                return;
            }
        }
        // Each loader gets its own SplashAdCallback: the first success goes to the caller and
        // later ones go to the pool.
        for (AdLoader loader : loaders) {
            loader.load(adPlacement, new SplashAdCallback(adPlacement), activity);
        }
        // preload returns early if any loader now reports the placement as loading.
        preload(adPlacement, null);
    }

    public final void preload(String adPlacement, Activity activity) {
        if (adPlacement == null) {
            Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
            throw null;
        }
        String startMessage = "WPSplashAdManager preloadAd() " + adPlacement;
        if (startMessage == null) {
            Intrinsics.checkParameterIsNotNull(startMessage, "message");
            throw null;
        } else if (loaders.isEmpty()) {
            String emptyMessage = "WPSplashAdManager preloadAd() " + adPlacement + " adLoaders is Empty,Return!";
            if (emptyMessage == null) {
                Intrinsics.checkParameterIsNotNull(emptyMessage, "message");
                throw null;
            }
        } else {
            List<AdLoader> list = loaders;
            boolean loading = false;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<AdLoader> iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (iterator.next().isLoading(adPlacement)) {
                        loading = true;
                        break;
                    }
                }
            }
            // Any loader already loading the placement stops the whole preload.
            if (loading) {
                String loadingMessage = "WPSplashAdManager preloadAd() " + adPlacement + " It is loading,Return!";
                if (loadingMessage == null) {
                    Intrinsics.checkParameterIsNotNull(loadingMessage, "message");
                    throw null;
                }
                return;
            }
            for (AdLoader adLoader : loaders) {
                String vendor = adLoader.vendorName;
                if (vendor == null) {
                    Intrinsics.checkParameterIsNotNull(vendor, "vender");
                    throw null;
                }
                // Only the head of the pooled list is judged, and by the current loader's vendor
                // window: 60 minutes by default for "TT", 45 for "QQ", and the pool's default
                // otherwise.
                List<SplashAd> ads = pool.adsByPlacement.get(adPlacement);
                boolean hasValidAd = false;
                if (ads != null && (ads.isEmpty() ^ true)) {
                    Iterator<SplashAd> adIterator = ads.iterator();
                    if (adIterator.hasNext()) {
                        SplashAd splashAd = adIterator.next();
                        // 2592 and 2688 are the hash codes of "QQ" and "TT"
                        int hashCode = vendor.hashCode();
                        int validDuration = pool.validDurationMillis;
                        if (hashCode != 2592) {
                            if (hashCode == 2688 && vendor.equals("TT")) {
                                // Config minutes are converted to milliseconds: 60 * 60 * 1000 =
                                // 3,600,000.
                                validDuration = AppConfig.INSTANCE.getConfigInt("tt_ad_valid_duration_minutes", 60) * 60 * 1000;
                            }
                        } else if (vendor.equals("QQ")) {
                            validDuration = AppConfig.INSTANCE.getConfigInt("qq_ad_valid_duration_minutes", 45) * 60 * 1000;
                        }
                        // Strict less-than means an ad exactly validDuration old counts as stale.
                        // For example, a head ad loaded 50 minutes ago is valid for a TT loader
                        // but stale for a QQ loader.
                        hasValidAd = System.currentTimeMillis() - splashAd.loadTime < ((long) validDuration);
                    }
                }
                if (hasValidAd) {
                    String validMessage = "WPSplashAdManager preloadAd() for() " + adPlacement + " exist valid Ad,Return!";
                    if (validMessage == null) {
                        Intrinsics.checkParameterIsNotNull(validMessage, "message");
                        throw null;
                    }
                    // This return ends the preload for all remaining loaders, not just the current
                    // one.
                    return;
                }
                // PreloadCallback routes the result to a waiting caller or into the pool.
                adLoader.load(adPlacement, new PreloadCallback(adPlacement), activity);
            }
        }
    }
}
