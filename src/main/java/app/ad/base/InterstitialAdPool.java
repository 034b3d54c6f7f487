/*
 * Caches loaded interstitial ads per placement, in insertion order, and keeps the ad to serve at
 * the head of each list. addAd first prunes expired ads, then appends the new ad. When the list
 * holds two or more ads, it rolls a weighted random pick between the TT and QQ vendors and moves
 * the first ad of the picked vendor to the front. isAdAvailable inspects only that head ad against
 * a per-vendor freshness window, while removeExpiredAds prunes using the pool-wide window.
 */
package app.ad.base;

import app.config.AppConfig;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 功能 插屏广告缓存池
 */
public final class InterstitialAdPool {

    /**
     * Pool-wide lifetime in milliseconds, from the configured minutes: the default 30 gives 30 *
     * 60 * 1000 = 1,800,000. removeExpiredAds uses it, and isAdAvailable falls back to it for
     * vendors other than TT and QQ.
     */
    public final int validDurationMs;

    /**
     * 插屏广告缓存池
     */
    public final Map<String, List<Ad>> adsByPlacement;

    public InterstitialAdPool() {
        validDurationMs = AppConfig.INSTANCE.getConfigInt("ad_valid_duration_minutes", 30) * 60 * 1000;
        adsByPlacement = new LinkedHashMap<>();
    }

    public final void addAd(Ad ad) {
        if (ad == null) throw null;

        // Pruning first means a stale ad can never be the one promoted to the front below.
        removeExpiredAds();

        String str = null;
        if (adsByPlacement.containsKey(ad.adPlacement)) {

            List<Ad> list;
            Object obj;

            list = adsByPlacement.get(ad.adPlacement);
            if (list != null) list.add(ad);

            str = "WPInterstitialAdPool addAd() Start adPlacement = " + ad.adPlacement;
            if (str == null) throw null;

            List<Ad> ads = adsByPlacement.get(ad.adPlacement);
            if (ads == null)
                return;
            // A single ad is already at the front, so no reordering is needed.
            if (ads.size() <= 1)
                return;

            int ttWeight;
            int qqWeight;
            String placement = ad.adPlacement;

            // 按广告位读取 TT 与 QQ 的权重，完成页使用单独的配置
            int hashCode = placement.hashCode();
            // The done-page weights are read only when the placement's hash matches this constant
            // and its name equals the done-page placement; every other placement falls back to the
            // home-back keys.
            if (hashCode != -1228764201) {
                if (hashCode == 656058738) {
                    placement.equals("AD_PLACEMENT_HOME_BACK_NEW");
                }
                ttWeight = AppConfig.INSTANCE.getConfigInt("tt_homeback_ad_weight_new", 10000);
                qqWeight = AppConfig.INSTANCE.getConfigInt("qq_homeback_ad_weight_new", 0);
            } else if (placement.equals("AD_PLACEMENT_DONE_PAGE_NEW")) {
                ttWeight = AppConfig.INSTANCE.getConfigInt("tt_donepage_ad_weight_new", 10000);
                qqWeight = AppConfig.INSTANCE.getConfigInt("qq_donepage_ad_weight_new", 0);
            } else {
                ttWeight = AppConfig.INSTANCE.getConfigInt("tt_homeback_ad_weight_new", 10000);
                qqWeight = AppConfig.INSTANCE.getConfigInt("qq_homeback_ad_weight_new", 0);
            }

            // 按权重随机决定优先的广告商，命中的广告移到列表首位
            int randomNum = new Random().nextInt(ttWeight + qqWeight) + 1;
            // The roll is uniform over 1..ttWeight+qqWeight, and that sum must be positive or
            // nextInt throws, so TT wins with probability ttWeight/(ttWeight+qqWeight). With
            // weights 7000 and 3000, rolls 1 to 7000 pick TT; the defaults 10000 and 0 always pick
            // TT.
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
            // hitAd is the earliest ad of the chosen vendor, or null when the list has none of
            // that vendor, in which case the appended order is left as it is.
            Ad hitAd = (Ad) obj;
            if (hitAd != null) {

                // 非首项的，调整排序
                if (adsByPlacement.get(ad.adPlacement) == null || adsByPlacement.get(ad.adPlacement).indexOf(hitAd) != 0) {

                    list = adsByPlacement.get(ad.adPlacement);
                    // remove(Object) deletes the first equal element, which is hitAd itself
                    // because it was the first match, and add(0, ...) puts it back at the head;
                    // e.g. [QQ, QQ, TT] with TT chosen becomes [TT, QQ, QQ].
                    if (list != null) list.remove(hitAd);

                    list = adsByPlacement.get(ad.adPlacement);
                    if (list != null) list.add(0,hitAd);
                }
            }

        } else {
            // 一个全新的广告位缓存
            adsByPlacement.put(ad.adPlacement, kotlin.collections.CollectionsKt.mutableListOf(new Ad[]{ad}));
        }
    }

    /**
     * Returns true only when the placement's head ad is from the requested vendor and younger than
     * that vendor's window: QQ uses its configured minutes (default 45), TT its own (default 60),
     * and any other vendor uses validDurationMs. Ads behind the head are never considered, and
     * nothing is pruned here.
     */
    public final boolean isAdAvailable(String adPlacement, String vender) {
        if (adPlacement == null) throw null;
        if (vender == null) throw null;

        List<Ad> adList = this.adsByPlacement.get(adPlacement);
        if (adList == null || adList.isEmpty()) {
            return false;
        }
        Iterator<Ad> it = adList.iterator();
        if (it.hasNext()) {
            Ad ad = it.next();
            int validDuration = this.validDurationMs;
            switch (vender.hashCode()) {
                case 2592:
                    if (vender.equals("QQ")) {
                        validDuration = AppConfig.INSTANCE.getConfigInt("qq_ad_valid_duration_minutes", 45) * 60 * 1000;
                    }
                    break;
                case 2688:
                    if (vender.equals("TT")) {
                        validDuration = AppConfig.INSTANCE.getConfigInt("tt_ad_valid_duration_minutes", 60) * 60 * 1000;
                    }
                    break;
            }
            // 只看列表首个广告：广告商一致且未过期
            return Intrinsics.areEqual((Object) vender, (Object) ad.vender) && System.currentTimeMillis() - ad.loadTime < validDuration;
        }
        return false;
    }

    /**
     * Walks every placement, drops each ad older than validDurationMs after calling its load(),
     * and removes the placement entry once its list is empty. An ad exactly at the window is kept:
     * with 1,800,000 ms, an ad that old stays and one a millisecond older goes.
     */
    public final void removeExpiredAds() {
        Iterator<Map.Entry<String, List<Ad>>> mapIterator = this.adsByPlacement.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry<String, List<Ad>> next = mapIterator.next();
            class ExpiryFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public Object invoke(Object obj) {
                    Ad ad = (Ad) obj;
                    if (ad != null) {
                        boolean z = System.currentTimeMillis() - ad.loadTime > validDurationMs;
                        if (z) {
                            ad.load();
                        }
                        return z;
                    }
                    throw null;
                }

                public ExpiryFilter() {
                    super(1);
                }
            }
            CollectionsKt.removeAll((List) next.getValue(), new ExpiryFilter());
            if (next.getValue().isEmpty()) {
                // Removing through the entry-set iterator keeps the walk valid, whereas removing
                // from the map directly during iteration would throw
                // ConcurrentModificationException.
                mapIterator.remove();
            }
        }


    }

}
