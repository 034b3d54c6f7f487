/*
 * Receives the one-tap auth token and turns it into a server login. After parsing the result it
 * closes the auth page, then either warns that the policies are not accepted or sends the token
 * with the device MAC address and hands the reply to LoginCallback. Both callbacks post their work
 * to the activity's UI thread before touching views or the helper.
 */
package app.login;

import android.util.Log;

import app.api.MacAddressUtils;

import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * 获取token的结果回调
 */
public final class TokenResultHandler implements TokenResultListener {

    public final LoginPathChooseActivity activity;

    @Override
    public void onTokenFailed(String ret) {
        Log.e("xxxxxx", "onTokenFailed:"+ret);
        // Failure only clears the progress indicators, and the auth page stays open.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.hideProgress();
                // 获取token失败，隐藏授权页的加载状态
                PhoneNumberAuthHelper helper = LoginPathChooseActivity.getAuthHelper(activity);
                helper.hideLoginLoading();
            }
        });
    }

    @Override
    public void onTokenSuccess(final String ret) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Log.e("xxxxxx", "onTokenSuccess");
                activity.hideProgress();
                TokenRet tokenRet = null;
                try {
                    // A parse failure leaves tokenRet null, so nothing happens beyond hiding the
                    // progress.
                    tokenRet = JSON.parseObject(ret, TokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 返回码为600001时不处理
                if ((tokenRet != null) && !"600001".equals(tokenRet.getCode())) {
                    LoginPathChooseActivity seft = activity;

                    String token = tokenRet.getToken();
                    // The token is passed through the activity's pendingText field and read back
                    // from there for the request.
                    seft.pendingText = token;
                    PhoneNumberAuthHelper helper = LoginPathChooseActivity.getAuthHelper(activity);
                    // The page closes before the privacy check, so if the policies are not yet
                    // accepted the user is left with only the toast.
                    helper.quitLoginPage();

                    String loginToken = activity.pendingText;
                    if (!activity.privacyAccepted) {
                        activity.showToast(activity, "请同意服务协议和隐私政策");
                    } else {
                        activity.apiService.phoneLogin(loginToken, MacAddressUtils.getMacAddress()).enqueue(new LoginCallback(activity));
                    }
                }
            }
        });
    }

    public TokenResultHandler(LoginPathChooseActivity activity) {
        this.activity = activity;
    }
}
