/*
 * Does the same forwarding as SelectTabListener: the integer argument and the stored type string
 * go to IdolRankFragment.dabang for the fragment held by the TabListener.
 */
package app.idol.rank;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectTypeListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TabListener outer;
    public final String type;

    public SelectTypeListener(TabListener typeListener, String str) {
        super(1);
        this.outer = typeListener;
        this.type = str;
    }

    public kotlin.Unit invoke(Integer obj) {
        // A null argument fails here with an exception when the Integer is unboxed.
        int intValue = ((Number) obj).intValue();
        IdolRankFragment.dabang(outer.fragment, intValue, type);
        return Unit.INSTANCE;
    }
}
