/*
 * Used by AdPool when the drawn vender has no ad: it turns each ExpressAd's vender into ttWeight
 * or qqWeight and compares those weights, and any other vender weighs 0.
 */
package app.ad.express;

import java.util.Comparator;

// 权重高的广告排在前面
public final class WeightComparator<T> implements Comparator {
    public final int ttWeight;
    public final int qqWeight;

    @Override
    public int compare(Object obj1, Object obj2) {
        ExpressAd ad1 = (ExpressAd) obj1;
        ExpressAd ad2 = (ExpressAd) obj2;
        int weight1 = 0;
        int hashCode = ad1.vender.hashCode();
        // The hash test only narrows the match; equals decides it.
        if (hashCode != 2592) {
            if (hashCode == 2688 && ad1.vender.equals("TT")) {
                weight1 = this.ttWeight;
            }
        } else if (ad1.vender.equals("QQ")) {
            weight1 = this.qqWeight;
        }
        int weight2 = 0;
        int hashCode2 = ad2.vender.hashCode();
        if (hashCode2 != 2592) {
            if (hashCode2 == 2688 && ad2.vender.equals("TT")) {
                weight2 = this.ttWeight;
            }
        } else if (ad2.vender.equals("QQ")) {
            weight2 = this.qqWeight;
        }
        // With ttWeight 10000 and qqWeight 0, comparing a TT ad with a QQ ad gives 0 - 10000 =
        // -10000, so the TT ad sorts first; equal weights give 0.
        return weight2 - weight1;
    }

    public WeightComparator(int ttWeight, int qqWeight) {
        this.ttWeight = ttWeight;
        this.qqWeight = qqWeight;
    }
}
