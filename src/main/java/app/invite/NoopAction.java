/*
 * A shared zero-argument action whose invoke does no work and just returns Unit, usable wherever a
 * Function0 with no effect is wanted.
 */
package app.invite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoopAction() {
        super(0);
    }
}
