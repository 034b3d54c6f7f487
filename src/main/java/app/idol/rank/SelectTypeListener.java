package app.idol.rank;

public final class SelectTypeListener extends e.l.b.e_2 implements e.l.a.b_2<Integer, e.g_2> {
    public final TypeListener outer;
    public final String type;

    public SelectTypeListener(TypeListener typeListener, String str) {
        super(1);
        this.outer = typeListener;
        this.type = str;
    }

    public Object a(Object obj) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException.
        int intValue = ((Number) obj).intValue();
        IdolRankFragment.claimBenefit(outer.fragment, intValue, type);
        return e.g_2.a;
    }
}
