package ad.init;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a JSON reply to pass or fail for the wrapped callback. A "code" of 1 succeeds with "1";
 * anything else fails with "msg". The AdSdk argument is not kept.
 */
public class CodeResultCallback implements ResultCallback {
    public final ResultCallback callback;

    public CodeResultCallback(AdSdk adSdk, ResultCallback callback) { this.callback = callback; }

    @Override
    public void onSuccess(String result) {
        // A null result reaches neither method of the wrapped callback.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing code defaults to -1 and so counts as failure.
                int err_code = jsonObject.optInt("code", -1);
                String msg = jsonObject.optString("msg");

                if (err_code == 1) {
                    if (callback != null) {
                        callback.onSuccess("" + err_code);
                    }
                }
                else
                {
                    if (callback != null) {
                        callback.onFailure(""+msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }
}
