/*
 * Stores the token from a JSON object response in the create-union activity's uploadToken field; a
 * response that is not an object leaves the field as it was.
 */
package app.union;

import app.api.DataCallback;

import cn.torlador.idol.modules.union.UnionCreateActivity;

import org.json.JSONObject;

public final class UnionTokenCallback extends DataCallback {
    public final UnionCreateActivity activity;

    @Override
    public void onData(Object data) {
        JSONObject jsonObject;
        if (data instanceof JSONObject) {
            jsonObject = (JSONObject)data;
        } else {
            jsonObject = null;
        }

        if (jsonObject != null) {
            // message of a debug log that this build does not print
            String message = "it-->" + jsonObject.length();

            // A response without a token key stores an empty string, since optString returns an
            // empty string for absent keys.
            String token = jsonObject.optString("token");
            this.activity.uploadToken = token;
        }

    }

    public UnionTokenCallback(UnionCreateActivity activity, String requestName) {
        super(requestName);
        this.activity = activity;
    }
}
