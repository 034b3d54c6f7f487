package app.ads.qq;

import c.o.a.d.b.o.x;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import e.l.b.d_2;

import java.util.Comparator;

// orders ads by eCPM, highest first
public final class EcpmComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // The arguments are read as t2 then t to reverse the order. Both must be
        // NativeExpressADView, or the casts throw ClassCastException.
        NativeExpressADView nativeExpressADView = (NativeExpressADView) t2;
        AdData boundData = nativeExpressADView.getBoundData();
        d_2.a(boundData, "it.boundData");
        Integer num = boundData.getECPM();
        NativeExpressADView nativeExpressADView2 = (NativeExpressADView) t;
        AdData boundData2 = nativeExpressADView2.getBoundData();
        d_2.a(boundData2, "it.boundData");
        return x.a(num, Integer.valueOf(boundData2.getECPM()));
    }
}
