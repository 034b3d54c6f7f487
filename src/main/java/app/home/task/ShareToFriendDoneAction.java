package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion action handed to shareToWeChat by ShareToFriendAction. It requests coins for the
 * parent's task.
 */
public final class ShareToFriendDoneAction extends Lambda<Unit> implements Function0<Unit> {

    public final ShareToFriendAction parent;

    public ShareToFriendDoneAction(ShareToFriendAction parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        ShareToFriendAction dialogAction = this.parent;
        HomeFragment.requestTaskCoins(dialogAction.manager, dialogAction.task);
        return Unit.INSTANCE;
    }
}
