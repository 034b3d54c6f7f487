/*
 * Orders ads by descending vendor weight for the video pool's fallback sort: TT maps to ttWeight,
 * QQ to qqWeight and any other vendor to 0.
 */
package app.ad.core;

import java.util.Comparator;

/**
 * 按广告商权重从高到低排序
 */
public final class WeightComparator<T extends Ad> implements Comparator<T> {

    public final int ttWeight;
    public final int qqWeight;

    public WeightComparator(int tt_weight, int gdt_weight) {
        ttWeight = tt_weight;
        qqWeight = gdt_weight;
    }

    @Override
    public int compare(T ad1, T ad2) {
        int i = 0;
        switch (ad1.vender.hashCode()) {
            case 2592:
                if (ad1.vender.equals("QQ")) {
                    i = qqWeight;
                    break;
                }
            case 2688:
                if (ad1.vender.equals("TT")) {
                    i = ttWeight;
                    break;
                }
        }

        int i3 = 0;
        switch (ad2.vender.hashCode()) {
            case 2592:
                if (ad2.vender.equals("QQ")) {
                    i3 = qqWeight;
                    break;
                }
            case 2688:
                if (ad2.vender.equals("TT")) {
                    i3 = ttWeight;
                    break;
                }
        }
        // Subtracting the first ad's weight from the second's puts heavier ads first: a TT ad at
        // 10000 against a QQ ad at 0 gives 0 - 10000, a negative result, so the TT ad sorts ahead.
        return i3 - i;
    }

}
