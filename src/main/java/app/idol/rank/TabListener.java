package app.idol.rank;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The month and year ranks' "help" handler (an idol id in, the coin picker out); its amount listener
 * reads the fragment from here.
 */
public abstract class TabListener extends Lambda<Unit> implements Function1<String, Unit> {
    public final IdolRankFragment fragment;

    public TabListener(IdolRankFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
