/*
 * Handles a tap on a ranking row by idol id: with no logged-in session it opens the login choice
 * screen, otherwise it launches IdolDetailActivity for that idol. The fragment wires kind 0 to the
 * month adapter and kind 1 to the year adapter, and both kinds follow the same steps. Any other
 * kind throws a NullPointerException.
 */
package app.idol.rank;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.util.PhotoPickIntent;
import app.util.SessionState;

import cn.torlador.idol.modules.idol.IdolDetailActivity;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;

public final class RankIdolClick extends Lambda<Unit> implements Function1<String, Unit> {
    public final int kind;
    /**
     * The fragment whose host activity starts each screen; the cast in invoke throws if it is
     * anything else.
     */
    public final Object owner;

    @Override
    public final Unit invoke(String idolId) {
        int which = kind;
        if (which != 0) {
            if (which != 1) {
                throw null;
            }
            // A null idol id is rejected before any screen is opened.
            if (idolId == null) {
                Intrinsics.checkNotNullParameter(null, "idolId");
                throw null;
            }
            if (!SessionState.isLoggedIn()) {
                Context context = IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner);
                if (context == null) {
                    Intrinsics.checkNotNullParameter(null, "activity");
                    throw null;
                }
                // The login screen is started through a PhotoPickIntent built from the host
                // activity.
                context.startActivity(new PhotoPickIntent(context, LoginPathChooseActivity.class));
            } else {
                IdolDetailActivity.launch(IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner), idolId);
            }
            return Unit.INSTANCE;
        }
        if (idolId == null) {
            Intrinsics.checkNotNullParameter(null, "idolId");
            throw null;
        }
        if (!SessionState.isLoggedIn()) {
            Context context = IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner);
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "activity");
                throw null;
            }
            context.startActivity(new PhotoPickIntent(context, LoginPathChooseActivity.class));
        } else {
            IdolDetailActivity.launch(IdolRankFragment.access$getHostActivity$p((IdolRankFragment) owner), idolId);
        }
        return Unit.INSTANCE;
    }

    /**
     * The 1 passed to the superclass is the arity of invoke, which takes one argument.
     */
    public RankIdolClick(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}
