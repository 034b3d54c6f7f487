/*
 * Handles the reply to the union-exit request: it drops the cached union, zeroes the cached user's
 * union id, and redraws the MeFragment held by the action that sent the request.
 */
package app.invite;

import android.annotation.SuppressLint;

import app.api.DataCallback;
import app.util.SessionState;
import app.util.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ClearUserInfoCallback extends DataCallback {
    public final GetUserInfoAction owner;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onData(Object obj) {
        // Null data fails here, before any session state is touched.
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "data");
            throw null;
        }
        SessionState.currentUnion = null;
        UserInfo userInfo = SessionState.currentUser;
        // With no cached user there is no id to reset, but the union is still cleared above.
        if (userInfo != null) {
            userInfo.unionId = 0;
        }
        MeFragment.refreshUserInfo(this.owner.owner);
    }

    public ClearUserInfoCallback(GetUserInfoAction getUserInfoAction, String str) {
        super(str);
        this.owner = getUserInfoAction;
    }
}
