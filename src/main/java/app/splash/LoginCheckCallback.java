/*
 * Retrofit callback that checks the login state. On a successful HTTP response it reads the whole
 * body as text and parses it as JSON. It calls logout on the LoginChecker's outer object only when
 * the code field is 1001. Network failures, unparseable bodies and any other code leave the
 * session unchanged.
 */
package app.splash;

import cn.torlador.idol.WPApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * 单独检查登录状态
 */
public final class LoginCheckCallback implements Callback<ResponseBody> {
    /**
     * The holder whose outer object receives the logout call.
     */
    public final WPApplication.LoginChecker appRef;

    public LoginCheckCallback(WPApplication.LoginChecker appRef) {
        this.appRef = appRef;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
        }

        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
        }

        // Failures are not acted on: this message text is only built, and the session stays
        // unchanged.
        String message = "error code: " + throwable.getMessage();
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
        }

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
        }

        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
        }

        ResponseBody body = response.body();

        String bodyStr;
        try {
            // body() is null for a non-2xx response, and string() consumes the body, so it can be
            // read only once. An IOException while reading escapes as an UncheckedIOException.
            bodyStr = body != null ? body.string() : null;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        if (bodyStr == null) {
            // Turning null into an empty string lets the length check below treat a missing body
            // the same as an empty one.
            bodyStr = "";
        }
        String message = "checkLoginStatus response.code() : " + response.code()
                + " \n response.message() : " + response.message() + " \n response.body()?.string() : "
                + bodyStr;


        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
        }


        // Parsed only when response.isSuccessful() is true and the body is non-empty. Only code 1001 logs
        // out; an absent code reads as -1 and keeps the session.
        if (response.isSuccessful() && bodyStr.length() > 0) {
            // Malformed JSON is printed and ignored, so the session stays as it is.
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
