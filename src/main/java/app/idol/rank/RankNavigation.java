/*
 * Runs a no-argument ranking action chosen by kind, always starting a screen from the fragment's
 * host activity. As the fragment wires it, 1 is the month benefit and 2 the year benefit, which
 * open RewardRuleMonthActivity and RewardRuleYearActivity, while 3 (month rule) and 0 (year rule)
 * both open IdolSearchActivity. Any other kind throws a NullPointerException.
 */
package app.idol.rank;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.util.PhotoPickIntent;

import cn.torlador.idol.modules.idol.IdolSearchActivity;
import cn.torlador.idol.modules.rank.RewardRuleMonthActivity;
import cn.torlador.idol.modules.rank.RewardRuleYearActivity;

import kotlin.jvm.functions.Function0;

public final class RankNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    @Override
    public final Unit invoke() {
        int which = kind;
        if (which != 0) {
            if (which != 1) {
                if (which != 2) {
                    if (which != 3) {
                        throw null;
                    }
                    IdolSearchActivity.start(IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner));
                    return Unit.INSTANCE;
                }
                // The host activity serves as the context for the PhotoPickIntent that names the
                // screen to start.
                Context context = IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner);
                if (context == null) {
                    Intrinsics.checkNotNullParameter(null, "context");
                    throw null;
                }
                context.startActivity(new PhotoPickIntent(context, RewardRuleYearActivity.class));
                return Unit.INSTANCE;
            }
            Context context = IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner);
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            context.startActivity(new PhotoPickIntent(context, RewardRuleMonthActivity.class));
            return Unit.INSTANCE;
        }
        IdolSearchActivity.start(IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner));
        return Unit.INSTANCE;
    }

    public RankNavigation(int kind, Object owner) {
        // 0 is the arity of invoke, which takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
