package cn.torlador.idol.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.BaseUrl;
import app.api.LoginApi;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.util.SessionState;
import app.wechat.WeixinApiHolder;
import app.wechat.WeixinBindCallback;
import app.wechat.WeixinLoginCallback;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Receives WeChat's answer. An authorisation code logs in (state "login") or binds WeChat to the
 * logged-in account (state "bind"); other answers (shares) just close this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public final LoginApi apiService = new Retrofit.Builder()
            .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://app-server.example/"))
            .build()
            .create(LoginApi.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeixinApiHolder.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeixinApiHolder.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            if ("bind".equals(auth.state)) {
                apiService.bindWeixin(SessionState.getTokenText(), auth.code, MacAddressUtils.getMacAddress())
                        .enqueue(new WeixinBindCallback(this));
                finish();
            } else {
                // WeixinLoginCallback finishes this screen once the server has answered
                apiService.weixinAuth(auth.code, MacAddressUtils.getMacAddress()).enqueue(new WeixinLoginCallback(this));
            }
            return;
        }
        finish();
    }
}
