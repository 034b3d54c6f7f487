/*
 * Click handler that closes the one-tap login page by getting the auth helper for the delegate's
 * activity and calling quitLoginPage on it.
 */
package app.login;

import android.view.View;

import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

// 点击后退出一键登录授权页
public final class QuitClickListener implements View.OnClickListener {

    public final LoginPathDelegate delegate;

    public QuitClickListener(LoginPathDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        PhoneNumberAuthHelper helper = LoginPathChooseActivity.getAuthHelper(delegate.activity);

        helper.quitLoginPage();
    }
}
