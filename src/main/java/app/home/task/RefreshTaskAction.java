/*
 * Action that requests coins for the task held by its TaskSource. It passes the source's owner
 * fragment and task to HomeFragment.requestTaskCoins, then returns Unit.
 */
package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshTaskAction extends Lambda<Unit> implements Function0<Unit> {

    public final TaskSource source;

    public RefreshTaskAction(TaskSource source) {
        super(0);
        this.source = source;
    }

    @Override
    public Unit invoke() {
        TaskSource taskSource = this.source;
        HomeFragment.requestTaskCoins(taskSource.owner, taskSource.task);
        return Unit.INSTANCE;
    }
}
