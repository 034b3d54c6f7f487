package app.idol.rank;

public final class SelectTabListener extends e.l.b.e_2 implements e.l.a.b_2<Integer, e.g_2> {
    public final TabListener outer;
    public final String type;

    public SelectTabListener(TabListener tabListener, String str) {
        super(1);
        this.outer = tabListener;
        this.type = str;
    }

    public Object a(Object obj) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException.
        int intValue = ((Number) obj).intValue();
        IdolRankFragment.claimBenefit(outer.fragment, intValue, type);
        return e.g_2.a;
    }
}
