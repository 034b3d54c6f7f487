package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a WeChat share with code 1002. The coin request follows only through ShowTaskAction2.
 */
public final class ShowTaskDialogAction2 extends Lambda<Unit> implements Function0<Unit> {

    public final HomeFragment manager;

    public final Task task;

    public ShowTaskDialogAction2(HomeFragment manager, Task task) {
        super(0);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public Unit invoke() {
        HomeFragment.shareToWeChat(this.manager, 1002,
                new ShowTaskAction2(this));
        return Unit.INSTANCE;
    }
}
