/*
 * Keeps loaded ExpressAds per placement and drops those older than a configured lifetime. On each
 * add it reorders the placement's list so the vender favoured by a weighted random draw sits
 * first. The per-placement weights come from AppConfig: a draw inside the TT weight moves the
 * first TT ad to the front, and any other draw moves the first QQ ad. If the chosen vender has no
 * ad, the list is sorted by WeightComparator instead. addAd prunes expired ads and empty lists
 * before it changes anything.
 */
package app.ad.express;

import kotlin.jvm.internal.Intrinsics;

import app.config.AppConfig;
import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@kotlin.Metadata
public final class AdPool {
  /**
   * Lifetime in milliseconds, read once when the pool is built; the 30-minute default gives 30 *
   * 60 * 1000 = 1,800,000.
   */
  public final int adDurationMillis =
      AppConfig.INSTANCE.getConfigInt("ad_valid_duration_minutes", 30) * 60 * 1000;

  /**
   * Insertion-ordered map from placement to ads; addAd puts the preferred ad at index 0.
   */
  public final Map<String, List<ExpressAd>> adsMap = new LinkedHashMap<>();

  public final void addAd(ExpressAd ad) {
    if (ad == null) {
      Intrinsics.checkParameterIsNotNull(ad, "ad");
      throw null;
    }
    // Pruning first keeps the reordering below from picking an expired ad.
    removeExpiredAds();
    boolean containsKey = adsMap.containsKey(ad.placement);
    // A new placement gets a one-element list with no weighting; reordering starts with the second
    // ad.
    if (containsKey) {
      List<ExpressAd> list = adsMap.get(ad.placement);
      if (list != null) {
        list.add(ad);
      }
      // AppConfig keys are chosen by placement, and any placement not listed uses the default
      // branch's keys.
      int ttWeight = 0;
      int qqWeight = 0;
      int bjxWeight = 0;
      // 根据广告的位置获取对应的weight
      switch (ad.placement) {
        case "AD_PLACEMENT_TIGER_NEW":
          // 获取tiger广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_tiger_ad_weight_new", 10000);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_tiger_ad_weight_new", 0);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_tiger_ad_weight_new", 0);
          break;

        case "AD_PLACEMENT_CHECK_IN":
          // 获取签到广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_checkin_ad_weight_new", 10000);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_checkin_ad_weight_new", 0);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_checkin_ad_weight_new", 0);
          break;

        case "AD_PLACEMENT_HOME_PAGE_NEW":
          // 获取首页广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_home_ad_weight_new", 10000);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_home_ad_weight_new", 0);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_home_ad_weight_new", 0);
          break;

        case "AD_PLACEMENT_ME_PAGE_NEW":
          // 获取我的页广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_my_ad_weight_new", 10000);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_my_ad_weight_new", 0);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_my_ad_weight_new", 0);
          break;

        case "AD_PLACEMENT_ALLINONE_PAGE_NEW":
          // 获取allinone页广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_allinone_ad_weight_new", 0);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_allinone_ad_weight_new", 1);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_allinone_ad_weight_new", 10000);
          break;

        case "AD_PLACEMENT_TIGER_PAGE_NEW":
          // 获取tiger页广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_tigerpage_ad_weight_new", 0);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_tigerpage_ad_weight_new", 1);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_tigerpage_ad_weight_new", 10000);
          break;

        default:
          // 获取getcoin广告的权重
          ttWeight = AppConfig.INSTANCE.getConfigInt("tt_getcoin_ad_weight_new", 10000);
          qqWeight = AppConfig.INSTANCE.getConfigInt("qq_getcoin_ad_weight_new", 0);
          bjxWeight = AppConfig.INSTANCE.getConfigInt("bjx_getcoin_ad_weight_new", 0);
          break;
      }

      // The sum must be positive, because Random.nextInt rejects a bound of zero or less; the
      // default weights 10000, 0 and 0 give 10000.
      final int totalWeight = ttWeight + qqWeight + bjxWeight;
      // 随机数的范围应该是1到totalWeight之间
      final int randomNum = new Random().nextInt(totalWeight) + 1;
      if (("WPExpressAdPool addAd() ttWeight = "
              + ttWeight
              + " qqWeight = "
              + qqWeight
              + " bjxWeight = "
              + bjxWeight
              + " randomNum = "
              + randomNum) == null) {
        Intrinsics.checkParameterIsNotNull(null, "message");
        throw null;
      }
      List<ExpressAd> placementAds = adsMap.get(ad.placement);
      // 随机数落在TT权重内优先取TT的广告，否则优先取QQ的广告
      ExpressAd hitAD =
          placementAds == null
              ? null
              : (randomNum <= ttWeight)
                  ? placementAds.stream()
                      .filter(ad1 -> "TT".equals(ad1.vender))
                      .findFirst()
                      .orElse(null)
                  : placementAds.stream()
                      .filter(ad1 -> "QQ".equals(ad1.vender))
                      .findFirst()
                      .orElse(null);
      if (("WPExpressAdPool addAd() hitAD = " + hitAD) == null) {
        Intrinsics.checkParameterIsNotNull(null, "message");
        throw null;
      }
      // When the chosen vender has no ad, the whole list is sorted by descending TT and QQ weight
      // instead; Collections.sort is stable, so ads of equal weight keep their order.
      if (hitAD == null) {
        // 没有的话按广告商权重排序
        List<ExpressAd> sortList = adsMap.get(ad.placement);
        if (sortList != null) {
          Collections.sort(sortList, new WeightComparator(ttWeight, qqWeight));
        }
        List<ExpressAd> sortedList = adsMap.get(ad.placement);
        if (("WPExpressAdPool addAd() 按比重排序 adsMap[adPlacement].size = "
                + (sortedList != null ? Integer.valueOf(sortedList.size()) : null) + "  第一个是："
                + (sortedList != null && sortedList.get(0) != null ? sortedList.get(0).vender : null)) == null) {
          Intrinsics.checkParameterIsNotNull(null, "message");
          throw null;
        }
      } else {
        // 放到第一个
        // 如果不在第一个的话,否则无需处理
        List<ExpressAd> hitList = adsMap.get(ad.placement);
        // indexOf finds the first equal element, so the hit ad moves to index 0 and the others
        // keep their relative order.
        if (hitList != null && hitList.indexOf(hitAD) != 0) {
          hitList.remove(hitAD);
          hitList.add(0, hitAD);
        }
      }
    } else {
      adsMap.put(ad.placement, kotlin.collections.CollectionsKt.mutableListOf(new ExpressAd[] {ad}));
    }
  }

  /**
   * Drops from every placement list the ads whose age, now minus loadTime, exceeds
   * adDurationMillis, then removes placements left empty. The test is strict: at the 30-minute
   * default, an ad loaded exactly 1,800,000 ms ago stays and one a millisecond older goes.
   */
  public final void removeExpiredAds() {
    Iterator<Map.Entry<String, List<ExpressAd>>> iterator = adsMap.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, List<ExpressAd>> entry = iterator.next();
      final class ExpiryPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke(Object object) {
          ExpressAd ad = (ExpressAd) object;
          if (ad == null) {
            Intrinsics.checkParameterIsNotNull(ad, "ad");
            throw null;
          }
          return System.currentTimeMillis() - ad.loadTime > adDurationMillis;
        }

        public ExpiryPredicate() {
          super(1);
        }
      }

      // CollectionsKt.removeAll removes, in place, the ads that the predicate marks expired.
      CollectionsKt.removeAll(entry.getValue(), new ExpiryPredicate());
      if (entry.getValue().isEmpty()) {
        // Removing through the iterator lets an entry go during iteration without a
        // ConcurrentModificationException.
        iterator.remove();
      }
    }
  }
}
