/*
 * Handles the user-info reply. It parses the user_info and union_info objects from the JSON data
 * with Gson and stores them in the shared SessionState, then redraws the owning MeFragment with
 * the new values.
 */
package app.invite;

import android.annotation.SuppressLint;

import app.api.DataCallback;
import app.util.SessionState;
import app.util.UnionInfo;
import app.util.UserInfo;

import common.text.RetrofitHelper;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UserInfoResponse extends DataCallback {
    public final MeFragment owner;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onData(Object obj) {
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "data");
            throw null;
        }
        // Data of any other type is treated as if both objects were absent.
        if (!(obj instanceof JSONObject)) {
            obj = null;
        }
        JSONObject json = (JSONObject) obj;
        // When the key is missing or is not an object, optJSONObject gives null and String.valueOf
        // turns that into the text "null". Gson parses that text to null, so the cached user is
        // cleared rather than kept; the union line below behaves the same way.
        SessionState.currentUser = new Gson().fromJson(String.valueOf(json != null ? json.optJSONObject("user_info") : null), UserInfo.class);
        SessionState.currentUnion = new Gson().fromJson(String.valueOf(json != null ? json.optJSONObject("union_info") : null), UnionInfo.class);
        // Debug messages about the loaded user
        if (RetrofitHelper.builder("userInfo:").append(SessionState.currentUser).toString() == null) {
            Intrinsics.throwNpe("message");
            throw null;
        }
        if (RetrofitHelper.builder("MeFragment requestUserInfo() onResponseSucceed() userInfo = ").append(SessionState.currentUser).toString() == null) {
            Intrinsics.throwNpe("message");
            throw null;
        }
        // Runs after both fields are replaced, so the fragment sees a user and union from the same
        // reply.
        MeFragment.refreshUserInfo(this.owner);
    }

    public UserInfoResponse(MeFragment meFragment, String str) {
        super(str);
        this.owner = meFragment;
    }
}
