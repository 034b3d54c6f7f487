/*
 * Action bound at construction to one fragment and one task. Each time it is invoked, it calls
 * HomeFragment.requestTaskCoins with that same pair and returns Unit.
 */
package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestTaskCoinsAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomeFragment manager;

    public final Task task;

    public RequestTaskCoinsAction(HomeFragment manager, Task task) {
        super(0);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public Unit invoke() {
        HomeFragment.requestTaskCoins(this.manager, this.task);
        return Unit.INSTANCE;
    }
}
