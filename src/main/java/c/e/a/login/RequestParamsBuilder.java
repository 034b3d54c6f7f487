/*
 * Produces the same common request fields as JsonRequestParams, but builds them with Gson and
 * returns them as a JSON string.
 */
package c.e.a.login;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;

import java.util.Random;

/**
 * 构造请求参数
 */
public class RequestParamsBuilder {
    /**
     * Kept across calls: each build() overwrites the same keys with addProperty, so repeated calls
     * refresh the time and request_id instead of adding duplicate keys.
     */
    public com.google.gson.JsonObject params = new com.google.gson.JsonObject();

    public RequestParamsBuilder() {}

    @NonNull
    public String build() {
        Context context = AppContext.context;
        params.addProperty("app_id", AppContext.appId);
        params.addProperty("device_id", DeviceUtils.getAndroidId(context));
        params.addProperty("client_ver", Integer.toString(ConfigUtils.getVersionCode(context)));
        params.addProperty("client_cn", "");
        params.addProperty("client_iid", "20200528093945");
        params.addProperty("token", AccountManager.SingletonHolder.INSTANCE.getToken2());
        params.addProperty("uid", Long.toString(AppContext.getUid()));
        params.addProperty("restore_payload", AccountManager.SingletonHolder.INSTANCE.getRestorePayload());
        params.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        params.addProperty("access_key", "YOUR_ACCESS_KEY");
        // Uses the same request_id format as JsonRequestParams.requestId, written inline here.
        params.addProperty("request_id", Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString((new Random()).nextInt(Integer.MAX_VALUE)));

        return params.toString();
    }
}
