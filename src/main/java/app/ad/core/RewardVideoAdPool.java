/*
 * Caches loaded rewarded-video ads per placement: RewardVideoAdManager takes the head of each
 * list, and the callbacks add to it. addAd prunes expired ads and appends the new one. When the
 * list has two or more ads, it rolls a weighted random pick between TT and QQ using the video
 * weight keys and moves the first ad of that vendor to the front. If the list has no ad of that
 * vendor, it sorts the whole list by vendor weight instead. removeExpiredAds drops ads older than
 * the pool-wide window, along with any list left empty.
 */
package app.ad.core;

import app.config.AppConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Description for put ads into the pool.
 *
 */
public final class RewardVideoAdPool {

    /**
     * Pool-wide lifetime in milliseconds: the configured minutes times 60,000, so the default 30
     * gives 1,800,000. RewardVideoAdManager.preloadAd also uses it as the window for vendors other
     * than TT and QQ.
     */
    public final int validDurationMs;

    /**
     * 缓存池：广告位 -> 广告列表
     */
    public final Map<String, List<Ad>> adsByPlacement;

    public RewardVideoAdPool() {
        validDurationMs = AppConfig.INSTANCE.getConfigInt("ad_valid_duration_minutes", 30) * 60 * 1000;
        adsByPlacement = new LinkedHashMap<>();
    }

    public final void addAd(Ad ad) {
        if (ad == null) throw null;

        // Expired ads are dropped first so they can neither be promoted nor take part in the sort.
        removeExpiredAds();

        if (adsByPlacement.containsKey(ad.adPlacement)) {

            List<Ad> list;
            Object obj;

            list = adsByPlacement.get(ad.adPlacement);
            if (list != null) list.add(ad);

            String str = "WPRewardVideoAdPool addAd() ad.adPlacement = " + ad.adPlacement;
            if (str == null) throw null;

            List<Ad> ads = adsByPlacement.get(ad.adPlacement);
            if (ads == null) return;
            // A single ad needs no ordering.
            if (ads.size() <= 1) return;

            int ttWeight = AppConfig.INSTANCE.getConfigInt("tt_video_ad_weight_new", 10000);
            int qqWeight = AppConfig.INSTANCE.getConfigInt("qq_video_ad_weight_new", 0);

            String str3 = "WPRewardVideoAdPool addAd() ttWeight = " + ttWeight + " qqWeight = " + qqWeight;
            if (str3 == null) throw null;

            // 按权重随机决定优先的广告商，命中的广告移到列表首位
            int randomNum = new Random().nextInt(ttWeight + qqWeight) + 1;
            String str4 = "WPRewardVideoAdPool addAd() randomNum = " + randomNum;
            if (str4 == null) throw null;

            // Rolls range over 1..ttWeight+qqWeight, a sum nextInt needs to be positive. With the
            // defaults 10000 and 0, TT is always chosen; with 6000 and 4000, rolls above 6000
            // choose QQ.
            if (randomNum <= ttWeight) {
                Iterator iterator = ads.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = iterator.next();
                    if (Intrinsics.areEqual((Object) ((Ad) obj).vender, (Object) "TT")) {
                        break;
                    }
                }
            } else {
                Iterator iterator2 = ads.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = iterator2.next();
                    if (Intrinsics.areEqual((Object) ((Ad) obj).vender, (Object) "QQ")) {
                        break;
                    }
                }
            }

            Ad hitAd = (Ad) obj;

            String str5 = "WPRewardVideoAdPool addAd() hitAd = " + hitAd;
            if (str5 == null) throw null;

            // Example: with weights 2000 and 8000, a roll of 5000 picks QQ; the list [other, TT]
            // has no QQ ad, so it is sorted to [TT, other], because an unknown vendor weighs 0.
            // sortWith is stable, so ads of equal weight keep their order.
            if (hitAd == null) {
                // 没有命中的广告商时，按权重从高到低排序
                List<Ad> list3 = adsByPlacement.get(ad.adPlacement);
                if (list3 != null) {
                    CollectionsKt.sortWith((List) list3, new WeightComparator(ttWeight, qqWeight));
                    return;
                }
                return;
            } else if ((adsByPlacement.get(ad.adPlacement) == null || adsByPlacement.get(ad.adPlacement).indexOf(hitAd) != 0)) {
                list = adsByPlacement.get(ad.adPlacement);
                if (list != null) list.remove(hitAd);

                list = adsByPlacement.get(ad.adPlacement);
                if (list != null) list.add(0, hitAd);
                return;
            } else
                return;
        } else {
            // 一个全新的广告位缓存
            adsByPlacement.put(ad.adPlacement, kotlin.collections.CollectionsKt.mutableListOf(new Ad[]{ad}));
        }
    }

    /**
     * The strict comparison keeps an ad exactly validDurationMs old; unlike the interstitial pool,
     * expired ads are simply dropped without calling anything on them.
     */
    public final void removeExpiredAds() {
        Iterator<Map.Entry<String, List<Ad>>> mapIterator = this.adsByPlacement.entrySet().iterator(); // <key, value>

        while (mapIterator.hasNext()) {
            Map.Entry<String, List<Ad>> next = mapIterator.next();
            class ExpiryFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public Object invoke(Object obj) {
                    Ad ad = (Ad) obj;
                    if (ad != null) {
                        return System.currentTimeMillis() - ad.loadTime > ((long) validDurationMs);
                    }
                    throw null;
                }

                public ExpiryFilter() {
                    super(1);
                }
            }
            // remove the expired
            CollectionsKt.removeAll((List) next.getValue(), new ExpiryFilter());

            if (next.getValue().isEmpty()) {
                // Dropping empty entries is what lets loadAd call remove(0) on any list it finds
                // after pruning.
                mapIterator.remove();
            }
        }
    }
}
