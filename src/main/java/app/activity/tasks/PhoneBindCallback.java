/*
 * Handles the phone-bind check response and sends PhoneLoginActivity down its registered or
 * not-registered branch.
 */
package app.activity.tasks;

import android.util.Log;

import app.report.event.AccountEvent;
import c.e.a.util.core.HttpUtils.HttpCallback;
import com.cmcm.cmgame.activity.PhoneLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBindCallback implements HttpCallback {
	public final PhoneLoginActivity activity;

	public PhoneBindCallback(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Log.i("gamesdk_login", "handlePhoneBind response: " + response);
		new AccountEvent().reportAccount("handlePhoneBind", 5, "", "");
		// Defaults to 0, so bad JSON or a missing is_register key counts as not registered. Only
		// the value 1 means registered.
		int is_register = 0;
		try {
			JSONObject json = new JSONObject(response);
			is_register = json.getInt("is_register");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(is_register == 1){
			Log.i("gamesdk_login", "handlePhoneBind 手机号已经注册");
			PhoneLoginActivity.onPhoneRegistered(activity);
		}else{
			PhoneLoginActivity.onPhoneNotRegistered(activity);
		}
	}

	@Override
	public void onFailure(Throwable t) {
		Log.e("gamesdk_login", "handlePhoneBind fail", t);
		new AccountEvent().reportAccount("handlePhoneBind", 6, t.getMessage(), "");
		// A network failure also takes the not-registered path, after the error message is
		// reported.
		PhoneLoginActivity.onPhoneNotRegistered(activity);
	}
}
