/*
 * Invite-friend task action that keeps the fragment and task it was built with. When invoked, it
 * passes HomeFragment.shareToWeChat a new InviteFriendShareDoneAction that wraps this object, then
 * returns Unit.
 */
package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a WeChat share with code 1002. The coin request follows only through InviteFriendShareDoneAction.
 */
public final class InviteFriendShareAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomeFragment manager;

    /**
     * invoke does not read this field directly. It stays reachable through this object, which is
     * handed to the completion action.
     */
    public final Task task;

    public InviteFriendShareAction(HomeFragment manager, Task task) {
        super(0);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public Unit invoke() {
        HomeFragment.shareToWeChat(this.manager, 1002,
                new InviteFriendShareDoneAction(this));
        return Unit.INSTANCE;
    }
}
