package cn.torlador.idol.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.api.BaseUrl;
import app.api.LoginApi;
import app.api.SignInterceptor;
import app.login.AuthUiClickLogger;
import app.login.LoginPathDelegate;
import app.login.PreLoginHandler;
import app.login.TokenResultHandler;
import app.splash.BaseActivity;
import app.wechat.WeixinApiHolder;

import cn.torlador.idol.R;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Login path choice: one-key login with the phone's own number, phone and verify code, or WeChat.
 */
public final class LoginPathChooseActivity extends BaseActivity {
    public final LoginApi apiService = new Retrofit.Builder()
            .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://app-server.example/"))
            .build()
            .create(LoginApi.class);
    public PhoneNumberAuthHelper authHelper;
    /** The one-key token, kept between the auth page's answer and the login request. */
    public String pendingText = "";
    public boolean privacyAccepted;

    public static PhoneNumberAuthHelper getAuthHelper(LoginPathChooseActivity activity) {
        return activity.authHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_path_choose);
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultHandler(this));
        authHelper.setUIClickListener(AuthUiClickLogger.INSTANCE);
        authHelper.setAuthPageLayout(R.layout.layout_auth_other_login, new LoginPathDelegate(this));
        authHelper.preLogin(5000, new PreLoginHandler());
        ((CheckBox) findViewById(R.id.privacyCheckBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                privacyAccepted = checked;
            }
        });
        findViewById(R.id.oneKeyLoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress("正在登录...");
                authHelper.getLoginToken(LoginPathChooseActivity.this, 5000);
            }
        });
        findViewById(R.id.phoneLoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginPathChooseActivity.this, PhoneNumOperationActivity.class));
            }
        });
        findViewById(R.id.weixinLoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWXAPI api = WeixinApiHolder.getApi(LoginPathChooseActivity.this);
                if (api != null) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "login";
                    api.sendReq(req);
                }
            }
        });
    }
}
