/*
 * Holds loaded splash ads per placement and expires them by age. On each add it brings one ad to
 * the head of the list by a weighted vendor choice, and that head is the ad loadAd hands out next.
 * addAd purges expired ads and appends the new one, then draws a random number to pick "TT" or
 * "QQ" by configured weight and moves that vendor's first ad to index 0. If the chosen vendor has
 * no ad, the whole list is sorted by vendor weight instead. The first ad for a placement creates
 * its list without any reordering.
 */
package app.ad.splash;

import app.config.AppConfig;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@Metadata
public final class SplashAdPool {
    /**
     * Insertion-ordered map; removeExpired deletes any entry whose list becomes empty.
     */
    public final Map<String, List<SplashAd>> adsByPlacement = new LinkedHashMap();
    /**
     * Default lifetime is the config minutes times 60,000, read once at construction, so 30
     * minutes gives 1,800,000 ms.
     */
    public final int validDurationMillis = AppConfig.INSTANCE.getConfigInt("ad_valid_duration_minutes", 30) * 60 * 1000;

    public final void removeExpired() {
        // An explicit iterator lets empty entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, List<SplashAd>>> iterator = this.adsByPlacement.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SplashAd>> entry = iterator.next();
            final class ExpiredAdFilter extends Lambda<Boolean> implements Function1<SplashAd, Boolean> {
                public ExpiredAdFilter() {
                    super(1);
                }

                @Override
                public Boolean invoke(SplashAd splashAd) {
                    if (splashAd != null) {
                        // An ad is expired only once its age strictly exceeds validDurationMillis:
                        // with the 30-minute default, an ad loaded 31 minutes ago is dropped and
                        // one exactly 30 minutes old stays.
                        return Boolean.valueOf(System.currentTimeMillis() - splashAd.loadTime > ((long) SplashAdPool.this.validDurationMillis));
                    }
                    Intrinsics.checkParameterIsNotNull(null, "ad");
                    throw null;
                }
            }
            // Removes every matching ad from the list in place.
            CollectionsKt.removeAll(entry.getValue(), new ExpiredAdFilter());
            if (entry.getValue().isEmpty()) {
                iterator.remove();
            }
        }
    }

    public final void addAd(SplashAd splashAd) {
        if (splashAd == null) {
            Intrinsics.checkParameterIsNotNull(splashAd, "ad");
            throw null;
        }
        // Purging first keeps expired ads out of the weighted pick below.
        removeExpired();
        String addMessage = "WPSplashAdPool addAd() " + splashAd.adPlacement + ' ' + splashAd.vendor;
        if (addMessage == null) {
            Intrinsics.checkParameterIsNotNull(addMessage, "message");
            throw null;
        } else if (this.adsByPlacement.containsKey(splashAd.adPlacement)) {
            List<SplashAd> list = this.adsByPlacement.get(splashAd.adPlacement);
            if (list != null) {
                list.add(splashAd);
            }
            // Weights default to 100 for TT and 1 for QQ when config has no value.
            int ttWeight = AppConfig.INSTANCE.getConfigInt("tt_splash_ad_weight_new", 100);
            int qqWeight = AppConfig.INSTANCE.getConfigInt("qq_splash_ad_weight_new", 1);
            String weightMessage = "WPSplashAdPool addAd() 重要信息 ttWeight = " + ttWeight + "  qqWeight = " + qqWeight;
            if (weightMessage == null) {
                Intrinsics.checkParameterIsNotNull(weightMessage, "message");
                throw null;
            }
            // Pick a vendor at random by weight and look for its first ad
            int random = new Random().nextInt(ttWeight + qqWeight) + 1;
            Map<String, List<SplashAd>> map = this.adsByPlacement;
            SplashAd hitAd = null;
            // Finds the first ad of the chosen vendor in list order; hitAd stays null if there is
            // none.
            if (random <= ttWeight) {
                List<SplashAd> ttList = map.get(splashAd.adPlacement);
                if (ttList != null) {
                    Iterator<SplashAd> ttIterator = ttList.iterator();
                    while (true) {
                        if (ttIterator.hasNext()) {
                            SplashAd next = ttIterator.next();
                            if (Intrinsics.areEqual((Object) next.vendor, (Object) "TT")) {
                                hitAd = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                List<SplashAd> qqList = map.get(splashAd.adPlacement);
                if (qqList != null) {
                    Iterator<SplashAd> qqIterator = qqList.iterator();
                    while (true) {
                        if (qqIterator.hasNext()) {
                            SplashAd next = qqIterator.next();
                            if (Intrinsics.areEqual((Object) next.vendor, (Object) "QQ")) {
                                hitAd = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            String hitMessage = "WPSplashAdPool addAd() hitAD = " + hitAd;
            if (hitMessage == null) {
                Intrinsics.checkParameterIsNotNull(hitMessage, "message");
                throw null;
            } else if (hitAd == null) {
                List<SplashAd> sortList = this.adsByPlacement.get(splashAd.adPlacement);
                if (sortList != null) {
                    CollectionsKt.sortWith(sortList, new AdWeightComparator(ttWeight, qqWeight));
                }
                StringBuilder builder = new StringBuilder("WPSplashAdPool addAd() 按比重排序 adsMap[adPlacement].size = ");
                List<SplashAd> sizeList = this.adsByPlacement.get(splashAd.adPlacement);
                builder.append(sizeList != null ? Integer.valueOf(sizeList.size()) : null);
                builder.append("  第一个是：");
                List<SplashAd> firstList = this.adsByPlacement.get(splashAd.adPlacement);
                SplashAd first;
                builder.append((firstList == null || (first = firstList.get(0)) == null) ? null : first.vendor);
                String sortMessage = builder.toString();
                if (sortMessage == null) {
                    Intrinsics.checkParameterIsNotNull(sortMessage, "message");
                    throw null;
                }
            } else {
                List<SplashAd> hitList = this.adsByPlacement.get(splashAd.adPlacement);
                // The hit ad moves to the front unless it is already at index 0: [QQ1, TT1, QQ2]
                // with TT chosen becomes [TT1, QQ1, QQ2].
                if (hitList == null || hitList.indexOf(hitAd) != 0) {
                    List<SplashAd> removeList = this.adsByPlacement.get(splashAd.adPlacement);
                    if (removeList != null) {
                        removeList.remove(hitAd);
                    }
                    List<SplashAd> frontList = this.adsByPlacement.get(splashAd.adPlacement);
                    if (frontList != null) {
                        frontList.add(0, hitAd);
                    }
                }
            }
        } else {
            // The first ad for a placement gets a new mutable list holding just this ad, with no
            // weighting needed.
            this.adsByPlacement.put(splashAd.adPlacement, CollectionsKt.mutableListOf(splashAd));
        }
    }
}
