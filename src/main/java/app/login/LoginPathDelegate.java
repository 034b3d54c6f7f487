/*
 * Custom view delegate for the one-tap login page: once its view is created, a click on the
 * cl_privacy view closes the auth page through QuitClickListener, which reaches the SDK helper
 * through the stored activity.
 */
package app.login;

import android.view.View;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class LoginPathDelegate extends AbstractPnsViewDelegate {

    public final LoginPathChooseActivity activity;

    @Override
    public void onViewCreated(View view) {
        View findViewById = findViewById(R.id.cl_privacy);
        findViewById.setOnClickListener(new QuitClickListener(this));
    }

    public LoginPathDelegate(LoginPathChooseActivity activity) {
        this.activity = activity;
    }
}
