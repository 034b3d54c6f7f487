/*
 * Builds the common request fields as an org.json JSONObject. Token and restore payload come
 * through AccountManager's getters, so cached values are used when no user is in memory, while uid
 * comes from AppContext.getUid().
 */
package c.e.a.login;

import android.content.Context;

import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestParams {
    public JSONObject build() {
        JSONObject params = new JSONObject();
        Context context = AppContext.context;
        // A JSONException is only printed, and the object is returned with whatever fields were
        // put before the failure.
        try {
            params.put("app_id", AppContext.appId);
            params.put("device_id", DeviceUtils.getAndroidId(context));
            params.put("client_ver", Integer.toString(ConfigUtils.getVersionCode(context)));
            params.put("client_cn", "");
            params.put("client_iid", "20200528093945");
            params.put("token", AccountManager.SingletonHolder.INSTANCE.getToken2());
            params.put("uid", Long.toString(AppContext.getUid()));
            params.put("restore_payload", AccountManager.SingletonHolder.INSTANCE.getRestorePayload());
            // Seconds since the epoch as a decimal string; for example, 12345 ms becomes "12".
            params.put("echo_token", Long.toString(System.currentTimeMillis() / 1000));
            params.put("access_key", "YOUR_ACCESS_KEY");
            params.put("request_id", requestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Hex millisecond time, a dash, then a hex random value in [0, Integer.MAX_VALUE). For
     * example, 4096 ms and a random 255 give "1000-ff".
     */
    public final String requestId() {
        return Long.toHexString(System.currentTimeMillis()) + "-" +
                Integer.toHexString((new Random()).nextInt(Integer.MAX_VALUE));
    }
}
