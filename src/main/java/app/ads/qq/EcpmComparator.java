/*
 * Sorts native express ad views by the eCPM in each view's bound ad data, so the express ad loader
 * can take the first view of a loaded batch.
 */
package app.ads.qq;

import kotlin.comparisons.ComparisonsKt;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

// orders ads by eCPM, highest first
public final class EcpmComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // The second argument is read first, which reverses the order: if t has eCPM 50 and t2 has
        // 80, compareValues(80, 50) is positive and t sorts after t2. Both arguments are cast to
        // NativeExpressADView, so other element types throw.
        NativeExpressADView nativeExpressADView = (NativeExpressADView) t2;
        AdData boundData = nativeExpressADView.getBoundData();
        Intrinsics.checkExpressionValueIsNotNull(boundData, "it.boundData");
        Integer num = boundData.getECPM();
        NativeExpressADView nativeExpressADView2 = (NativeExpressADView) t;
        AdData boundData2 = nativeExpressADView2.getBoundData();
        Intrinsics.checkExpressionValueIsNotNull(boundData2, "it.boundData");
        return ComparisonsKt.compareValues(num, Integer.valueOf(boundData2.getECPM()));
    }
}
