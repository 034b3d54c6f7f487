/*
 * Coordinates rewarded-video ads through static state shared with the two callbacks: a map holding
 * at most one waiting listener per placement, the list of vendor loaders and one
 * RewardVideoAdPool. loadAd serves from the pool when it can and then preloads a replacement;
 * otherwise it parks the listener and, unless a load is already under way, starts every loader
 * with a LoadCallback. preloadAd starts the loaders whose vendor lacks a fresh ad at the head of
 * the pool list, and their results are handled by PreloadCallback. With no entries in loaders,
 * loadAd fails at once and preloadAd does nothing.
 */
package app.ad.core;

import android.app.Activity;

import app.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能 视频广告管理者
 */
public final class RewardVideoAdManager {

    public final static RewardVideoAdManager instance = new RewardVideoAdManager();
    /**
     * Maps a placement to the caller waiting for an ad; put replaces any earlier listener for the
     * same placement, and the callbacks remove the entry once they deliver.
     */
    public static final Map<String, AdLoadListener> listeners = new LinkedHashMap<>();
    /**
     * Vendor loaders; loadAd and preloadAd start them in list order.
     */
    public static final List<AdLoader> loaders = new ArrayList<>();
    public static final RewardVideoAdPool adPool = new RewardVideoAdPool();

    /**
     * 加载广告：缓存池有广告时直接使用，否则通过各广告加载器加载
     */

    public final void loadAd(String adPlacement, AdLoadListener listener, Activity activity) {

        if (adPlacement == null)
            throw null;
        if (listener == null)
            throw null;

        // 广告机会 曝光
        if (activity != null) {
            // Records an ad-opportunity analytics event; this is skipped when there is no
            // activity.
            MobclickAgent.onEvent(activity, "RewardVideoAd", "AdChance");
        }

        if (loaders.isEmpty()) {
            listener.onAdLoadFailed(adPlacement, "adLoaders is empty");
            return;
        }

        // Pruning also removes empty lists, so any list found below holds at least one ad and
        // remove(0) cannot fail.
        adPool.removeExpiredAds();

        Ad ad = null;
        List<Ad> list = adPool.adsByPlacement.get(adPlacement);
        if (list != null) {
            // The head ad is taken as it is, checked only against the pool-wide window and not the
            // per-vendor windows that preloadAd uses.
            ad = list.remove(0);
        }

        if (ad != null) {
            // 从广告缓存池取出一条广告
            listener.onAdLoaded(ad);
            // Starts a preload to replace the ad just handed out.
            preloadAd(adPlacement, activity);
            String str = "WPRewardVideoAdManager loadAd() use adPool,adPlacement = " + adPlacement + " vender = " + ad.vender + " ,Return!";
            if (str == null)
                throw null;
        } else {
            // The listener is registered before the loading check, so a load already in flight for
            // this placement will deliver to this listener, replacing any earlier one.
            listeners.put(adPlacement, listener);
            List<AdLoader> list2 = loaders;

            boolean isLoading = false;
            if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                Iterator<AdLoader> iterator = list2.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    if (((AdLoader) iterator.next()).isLoading(adPlacement)) {
                        isLoading = true;
                        break;
                    }
                }
            }

            // 如果当前广告位正在加载，直接返回
            if (isLoading) {
                return;
            }

            // 加载广告
            Iterator<AdLoader> it3 = loaders.iterator();
            // Each loader gets its own LoadCallback, so vendors race: the first success is
            // delivered and later ones are pooled.
            while (it3.hasNext()) {
                ((AdLoader) it3.next()).load(adPlacement, new LoadCallback(adPlacement), activity);
            }

            // 预加载
            preloadAd(adPlacement, null);
        }

    }

    /**
     * Starts loads for a placement unless some loader is already loading it. Each loader is
     * skipped when the pool's head ad for the placement is of its vendor and still within that
     * vendor's window. Because only the head is checked, with [TT ad 10 minutes old, QQ ad] the TT
     * loader is skipped but the QQ loader loads again. A loader with a null vendor throws
     * NullPointerException.
     */
    public final void preloadAd(String adPlacement, Activity activity) {
        if (adPlacement == null) throw null;

        String str = "WPRewardVideoAdManager preloadAd() Start! adPlacement = " + adPlacement + " activity = " + activity;
        if (str == null)
            throw null;

        if (loaders.isEmpty()) {
            return;
        }

        boolean isLoading = false;
        List<AdLoader> list = loaders;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<AdLoader> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((AdLoader) it.next()).isLoading(adPlacement)) {
                        isLoading = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        if (isLoading) {
            // 预加载正在加载中 就不再加载了
            String str2 = "WPRewardVideoAdManger preloadAd() adPlacement = " + adPlacement + "  preload is loading,Return!";
            if (str2 == null)
                throw null;
            return;
        }

        // 加载广告 开始
        Iterator<AdLoader> it2 = loaders.iterator();
        while (it2.hasNext()) {
            AdLoader loader = (AdLoader) it2.next();
            RewardVideoAdPool adPool2 = adPool;
            String vender = loader.getVender();
            if (vender != null) {

                // 缓存池是否有可以用的广告（只看首个广告：广告商一致且未过期）
                boolean exist = false;
                List<Ad> list2 = adPool2.adsByPlacement.get(adPlacement);
                if (!(list2 == null || list2.isEmpty())) {
                    Iterator<Ad> it3 = list2.iterator();
                    if (it3.hasNext()) {
                        Ad ad = (Ad) it3.next();
                        String str3 = vender;
                        // Starts from the pool-wide window and is replaced by the configured QQ
                        // value (default 45 minutes) or TT value (default 60 minutes); TT's 60
                        // becomes 3,600,000 ms, compared as a long.
                        int validDurationMs = adPool2.validDurationMs;
                        switch (str3.hashCode()) {
                            case 2592:
                                if (str3.equals("QQ")) {
                                    validDurationMs = AppConfig.INSTANCE.getConfigInt("qq_ad_valid_duration_minutes", 45) * 60 * 1000;
                                    break;
                                }
                                break;
                            case 2688:
                                if (str3.equals("TT")) {
                                    validDurationMs = AppConfig.INSTANCE.getConfigInt("tt_ad_valid_duration_minutes", 60) * 60 * 1000;
                                    break;
                                }
                                break;
                        }

                        exist = Intrinsics.areEqual((Object) ad.vender, (Object) vender) && System.currentTimeMillis() - ad.loadTime < ((long) validDurationMs);
                    }
                }

                if (exist) {
                    // 缓存池有可用广告，跳过该加载器
                    String str4 = "WPRewardVideoAdManager preloadAd() for() adPool exist valid ad adPlacement = " + adPlacement + " vender = " + loader.getVender() + ",Continue!";
                    if (str4 == null)
                        throw null;
                    continue;
                }

                // 加载广告
                loader.load(adPlacement, new PreloadCallback(), activity);
                continue;
            } else {
                throw null;
            }
        }
    }
}
