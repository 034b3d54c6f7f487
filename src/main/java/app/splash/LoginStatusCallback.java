/*
 * Handles the startup status reply. A status of 1 turns on WPApplication.enabled and
 * AdSdkInitializer.debugEnabled and goes on to load the splash ad. Any other status, or data that
 * is not a JSON object, turns both flags off and goes straight to the main screen.
 */
package app.splash;

import android.annotation.SuppressLint;

import app.ad.AdSdkInitializer;
import app.api.DataCallback;

import cn.torlador.idol.SplashActivity;
import cn.torlador.idol.WPApplication;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据返回的 status 设置开关并继续启动流程
 */
public final class LoginStatusCallback extends DataCallback {
    public final SplashActivity activity;

    public LoginStatusCallback(SplashActivity activity, String callName) {
        super(callName);
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onData( Object data) {
        try {
            if (data == null)
                Intrinsics.checkNotNullParameter(data, "data");

            // Data that is not a JSONObject leaves status null, which takes the disabled path.
            JSONObject cast = data instanceof JSONObject ? (JSONObject) data : null;

            // getInt throws a JSONException when status is absent or not numeric, so that case
            // never reaches the branch below.
            Integer status = cast != null ? cast.getInt("status") : null;
            String message = "status--->" + status;


            if (message == null)
                Intrinsics.checkNotNullParameter(message, "message");

            if (status == null || status != 1) {
                WPApplication.enabled = false;
                AdSdkInitializer.debugEnabled = false;
                SplashActivity.jumpToMain( this.activity);
            } else {
                WPApplication.enabled = true;
                AdSdkInitializer.debugEnabled = true;
                SplashActivity.loadSplashAd( this.activity);
            }
        } catch (JSONException e) {
            // Rethrown unchanged through rethrow, so callers see the JSONException itself rather
            // than a wrapper.
            throw rethrow(e);
        }

    }

    // 不包装，原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
