/*
 * Handles the reply to the phone-number check for the phone login screen. On success it reports
 * the event, reads the registration flag from the JSON body and caches it per phone number in the
 * activity's registerStatusMap. It then switches the screen to login or bind mode. A failed
 * request always switches to bind.
 */
package app.activity.tasks;

import android.util.Log;

import app.report.event.AccountEvent;
import c.e.a.util.core.HttpUtils;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMobileCallback implements HttpUtils.HttpCallback {
    public final PhoneLoginActivity activity;
    public final String phoneNumber;

    public CheckMobileCallback(PhoneLoginActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(String body) {
        new AccountEvent().reportAccount("handleVerifyCode", 5, "", "");
        // -1 stays when the body is not JSON or has no integer is_register. It is then cached
        // as-is, and the screen goes to bind, because only 1 selects login.
        int isRegister = -1;
        try {
            final JSONObject json = new JSONObject(body);
            isRegister = json.getInt("is_register");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("gamesdk_login", "handleVerifyCode registerStatus: " + isRegister + " response: " + body);
        // 更新缓存
        this.activity.registerStatusMap.put(this.phoneNumber, isRegister);

        // 更新UI
        PhoneLoginActivity.switchLoginType(activity, isRegister == 1 ? "login" : "bind");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.e("gamesdk_login", "handleVerifyCode fail", throwable);
        new AccountEvent().reportAccount("handleVerifyCode", 6, throwable.getMessage(), "");

        // 怎样都给一个切换
        PhoneLoginActivity.switchLoginType(activity, "bind");
    }
}
