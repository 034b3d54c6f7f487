/*
 * A zero-argument action that asks the server to leave the current union, passing the session
 * token and the value from MacAddressUtils.getMacAddress. The reply goes to ClearUserInfoCallback,
 * which reaches back to the MeFragment held here.
 */
package app.invite;

import app.api.MacAddressUtils;
import app.util.SessionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetUserInfoAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeFragment owner;

    @Override
    public Unit invoke() {
        this.owner.userApi.exitUnion(SessionState.getTokenText(), MacAddressUtils.getMacAddress()).enqueue(new ClearUserInfoCallback(this, "getUserInfo"));
        // Returns at once; session state changes only later, when the enqueued callback runs.
        return Unit.INSTANCE;
    }

    public GetUserInfoAction(MeFragment meFragment) {
        super(0);
        this.owner = meFragment;
    }
}
