package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion action handed to shareToWeChat by ShowTaskDialogAction2. It requests coins for the
 * parent's task.
 */
public final class ShowTaskAction2 extends Lambda<Unit> implements Function0<Unit> {

    public final ShowTaskDialogAction2 parent;

    public ShowTaskAction2(ShowTaskDialogAction2 parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        ShowTaskDialogAction2 dialogAction = this.parent;
        HomeFragment.requestTaskCoins(dialogAction.manager, dialogAction.task);
        return Unit.INSTANCE;
    }
}
