/*
 * Handles a successful create-union response. It parses the returned union into the session and
 * copies its id onto the current user. It then shows a one-button success dialog whose confirm
 * action closes the create screen.
 */
package app.union;

import app.api.DataCallback;

import app.notice.SingleButtonDialog;

import app.util.SessionState;
import app.util.UnionInfo;
import app.util.UserInfo;

import cn.torlador.idol.modules.union.UnionCreateActivity;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UnionCreateCallback extends DataCallback {
    public final UnionCreateActivity activity;

    @Override
    public void onData(Object data) {
        SingleButtonDialog dialog;
        JSONObject jsonObject;
        if (data instanceof JSONObject) {
            jsonObject = (JSONObject)data;
        } else {
            jsonObject = null;
        }

        String obj = String.valueOf(jsonObject);
        // A payload that is not a JSONObject becomes the text "null", which Gson maps to a null
        // union.
        SessionState.currentUnion = new Gson().fromJson(obj, UnionInfo.class);
        UserInfo user = SessionState.currentUser;
        if (user != null) {
            UnionInfo union = SessionState.currentUnion;
            // With a user in the session, the parsed union must be non-null; otherwise a
            // NullPointerException is thrown here and no dialog is shown.
            if (union == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            user.unionId = union.id;
        }

        dialog = new SingleButtonDialog(this.activity, "公会创建成功，快去邀请小伙伴加入吧");
        // The confirm action finishes the activity this callback was built with.
        dialog.onConfirm = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                activity.finish();
                return Unit.INSTANCE;
            }
        };
        dialog.show();
    }

    public UnionCreateCallback(UnionCreateActivity activity, String requestName) {
        super(requestName);
        this.activity = activity;
    }
}
