package app.splash;

import cn.torlador.idol.WPApplication;

import f.f0;

import i.b_2;
import i.d0;

import org.json.JSONObject;

import e.l.b.d_2;

/**
 * 单独检查登录状态
 */
public final class LoginCheckCallback implements i.d_2<f0> {
    public final WPApplication.LoginChecker appRef;

    public LoginCheckCallback(WPApplication.LoginChecker appRef) {
        this.appRef = appRef;
    }

    @Override
    public void a(b_2<f0> call, Throwable throwable) {
        if (call == null) {
            d_2.a("call");
        }

        if (throwable == null) {
            d_2.a("throwable");
        }

        // A failed call only builds this text. No login state changes.
        String message = "error code: " + throwable.getMessage();
        if (message == null) {
            d_2.a("message");
        }

    }

    @Override
    public void a(b_2<f0> call, d0<f0> response) {
        if (call == null) {
            d_2.a("call");
        }

        if (response == null) {
            d_2.a("response");
        }

        // The body may be null. An empty string stands in so the message and the length check
        // below work.
        f0 body = response.b;

        String bodyStr = body!=null? body.q():null;
        if (bodyStr == null) {
            bodyStr = "";
        }
        String message = "checkLoginStatus response.code() : " + response.a.c_4
                + " \n response.message() : " + response.a.d + " \n response.body()?.string() : "
                + bodyStr;


        if (message == null) {
            d_2.a("message");
        }


        // Parsed only when response.a() is true and the body is non-empty. Only code 1001 logs
        // out; an absent code reads as -1 and keeps the session.
        if (response.a() && bodyStr.length() > 0) {
            try {

                JSONObject resultObj = new JSONObject(bodyStr);
                int code = resultObj.optInt("code", -1);
                if (code == 1001) {
                    this.appRef.outer.logout();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
