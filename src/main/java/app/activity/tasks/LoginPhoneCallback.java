/*
 * Handles the phone login HTTP response. It parses the body into LoginInfoBean with Gson. On ret 0
 * it stores the login info and tells PhoneLoginActivity the login succeeded; otherwise it passes
 * the failure and its ret code.
 */
package app.activity.tasks;

import android.util.Log;

import c.e.a.login.AccountManager;
import app.report.event.AccountEvent;
import c.e.a.util.core.HttpUtils.HttpCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.bean.LoginInfoBean;

public class LoginPhoneCallback implements HttpCallback {
	public final PhoneLoginActivity activity;

	public LoginPhoneCallback(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Log.i("gamesdk_login", "loginPhone response: " + response);
		// An account event is reported as soon as any response arrives, before the body is
		// checked.
		new AccountEvent().reportAccount("loginPhone", 5, "", "");
		LoginInfoBean loginInfoBean = null;
		try {
			loginInfoBean = new Gson().fromJson(response, LoginInfoBean.class);
		} catch (JsonParseException e) {
			Log.e("gamesdk_login", "loginPhone parse error", e);
		}
		// Unparseable JSON or a missing common block counts as failure with code 0, the same code
		// onFailure passes.
		if(loginInfoBean != null && loginInfoBean.getRespCommon() != null){
			int ret = loginInfoBean.getRespCommon().getRet();
			if(ret == 0){
				Log.i("gamesdk_login", "loginPhone success");
				// Login info is stored before onLoginSuccess, so the activity already sees the new
				// account.
				AccountManager.instance.updateLoginInfo(loginInfoBean);
				PhoneLoginActivity.onLoginSuccess(activity, false);
			}else{
				Log.e("gamesdk_login", "loginPhone fail "+ret+" : "+loginInfoBean.getRespCommon().getMsg());
				PhoneLoginActivity.onLoginFailed(activity, ret,false);
			}
		}else{
			Log.e("gamesdk_login", "loginPhone fail 数据异常");
			PhoneLoginActivity.onLoginFailed(activity, 0,false);
		}
	}

	@Override
	public void onFailure(Throwable t) {
		Log.e("gamesdk_login", "loginPhone fail", t);
		// The throwable's message goes into the report, then the screen gets the generic failure
		// code 0.
		new AccountEvent().reportAccount("loginPhone", 6, t.getMessage(), "");
		PhoneLoginActivity.onLoginFailed(activity, 0, false);
	}
}
