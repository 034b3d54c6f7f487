/*
 * Handles a successful join-union response on the union detail screen. It disables the join button
 * and relabels it as joined, then stores the returned union in the shared session state. It then
 * refreshes the screen's union records and records the joined union id on the current user, if one
 * is set.
 */
package app.union;

import android.widget.Button;

import app.api.DataCallback;

import app.util.SessionState;
import app.util.UnionInfo;
import app.util.UserInfo;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.union.UnionDetailActivity;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class JoinUnionCallback extends DataCallback {
    public final UnionDetailActivity activity;
    public final String unionId;

    @Override
    public void onData(Object data) {
        ((Button)this.activity._$_findCachedViewById(R.id.joinUnionButton)).setText("已加入公会");
        Button joinUnionButton = (Button)this.activity._$_findCachedViewById(R.id.joinUnionButton);
        joinUnionButton.setEnabled(false);
        Object value;
        if (data instanceof JSONObject) {
            value = data;
        } else {
            value = null;
        }

        JSONObject jsonObject = (JSONObject)value;
        // When data is not a JSONObject, String.valueOf yields the text "null", which Gson parses
        // to null, so currentUnion is cleared rather than kept.
        SessionState.currentUnion = new Gson().fromJson(String.valueOf(jsonObject), UnionInfo.class);
        this.activity.showUnionRecords();
        UserInfo user = SessionState.currentUser;
        if (user != null) {
            // Integer.parseInt throws NumberFormatException if unionId is not a decimal integer;
            // by then the button, the session union and the records have already been updated.
            user.unionId = Integer.parseInt(this.unionId);
        }
    }

    public JoinUnionCallback(UnionDetailActivity activity, String unionId, String requestName) {
        super(requestName);
        this.activity = activity;
        this.unionId = unionId;
    }
}
