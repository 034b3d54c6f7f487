/*
 * Logs and reports the result of a verification-code request. Neither path calls back into the
 * login screen.
 */
package app.activity.tasks;

import android.util.Log;

import app.report.event.AccountEvent;
import c.e.a.util.core.HttpUtils.HttpCallback;
import com.cmcm.cmgame.activity.PhoneLoginActivity;

public class VerifyCodeCallback implements HttpCallback {
	public final PhoneLoginActivity activity;

	public VerifyCodeCallback(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Log.i("gamesdk_login", "handleVerifyCode response: "+response);
		// Any response is reported as success; the body is only logged.
		new AccountEvent().reportAccount("getVerifyCode", 5, "", "");
	}

	@Override
	public void onFailure(Throwable t) {
		Log.e("gamesdk_login", "handleVerifyCode fail", t);
		new AccountEvent().reportAccount("getVerifyCode", 6, t.getMessage(), "");
	}
}
