/*
 * Logs each click that the phone-number auth page reports, as one error-level line under the
 * authSDK tag built from the control code and the optional JSON payload. The shared INSTANCE holds
 * no state.
 */
package app.login;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

/**
 * 授权页控件点击回调，仅打印日志
 */
public final class AuthUiClickLogger implements AuthUIControlClickListener {

    public static final AuthUiClickLogger INSTANCE = new AuthUiClickLogger();

    @Override
    public final void onClick(String code, Context context, JSONObject jsObj) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("code=").append(code).append(", jsonObj=");
        String msg;
        // A null payload becomes an empty string, so the line reads "code=X, jsonObj=" instead of
        // ending in "null".
        if (jsObj == null) {
            msg = "";
        } else {
            msg = jsObj.toJSONString();
        }

        stringBuilder.append(msg);
        String msg1 = stringBuilder.toString();
        Log.e("authSDK", "OnUIControlClick:"+msg1);
    }
}
