/*
 * Comparator that treats every pair of non-null elements as equal, because it compares the
 * constant 0 with 0; a null on either side throws NullPointerException.
 */
package app.ad.splash;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AdOrderComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        if (second == null) {
            throw null;
        }
        Integer value = 0;
        if (first == null) {
            throw null;
        }
        return ComparisonsKt.compareValues(value, Integer.valueOf(0));
    }
}
