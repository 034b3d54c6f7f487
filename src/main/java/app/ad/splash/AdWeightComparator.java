/*
 * Orders splash ads by vendor weight, highest first: "TT" ads get ttWeight, "QQ" ads get qqWeight,
 * and any other vendor gets 0.
 */
package app.ad.splash;

import java.util.Comparator;

public final class AdWeightComparator<T> implements Comparator {
    public final int qqWeight;
    public final int ttWeight;

    /**
     * Argument order is the TT weight first, then the QQ weight.
     */
    public AdWeightComparator(int ttWeight, int qqWeight) {
        this.ttWeight = ttWeight;
        this.qqWeight = qqWeight;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        SplashAd firstAd = (SplashAd) obj;
        SplashAd secondAd = (SplashAd) obj2;
        // 2592 and 2688 are the hash codes of "QQ" and "TT"
        String firstVendor = firstAd.vendor;
        // The hash test is only a quick pre-filter; equals confirms the match, so another string
        // with the same hash still gets weight 0.
        int firstHash = firstVendor.hashCode();
        int secondWeight = 0;
        int firstWeight = 0;
        if (firstHash != 2592) {
            if (firstHash == 2688 && firstVendor.equals("TT")) {
                firstWeight = this.ttWeight;
            }
        } else if (firstVendor.equals("QQ")) {
            firstWeight = this.qqWeight;
        }
        String secondVendor = secondAd.vendor;
        int secondHash = secondVendor.hashCode();
        if (secondHash != 2592) {
            if (secondHash == 2688 && secondVendor.equals("TT")) {
                secondWeight = this.ttWeight;
            }
        } else if (secondVendor.equals("QQ")) {
            secondWeight = this.qqWeight;
        }
        // The reversed subtraction sorts in descending order: with ttWeight 100 and qqWeight 1,
        // compare(QQ ad, TT ad) returns 99, so the TT ad goes first.
        return secondWeight - firstWeight;
    }
}
