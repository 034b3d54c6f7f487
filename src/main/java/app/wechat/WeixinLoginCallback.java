/*
 * Retrofit callback for the WeChat login request that turns a successful server reply into a
 * logged-in session. On HTTP success with a JSON code of 0, it stores the user from data.user,
 * sends an analytics registration event, and starts the ad SDK when phone-state permission is
 * held. If data.token is non-empty, it also saves the token in memory and MMKV, opens MainActivity
 * and posts a LoginEvent. The WXEntryActivity is finished on every code-0 reply; all other
 * outcomes show a failure toast and leave it open.
 */
package app.wechat;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ad.init.AdSdk;
import ad.init.ResultCallback;

import app.login.LoginEvent;
import app.util.DeviceIdUtils;
import app.util.PhotoPickIntent;
import app.util.SessionState;
import app.util.UserInfo;

import com.google.gson.Gson;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.WPApplication;
import cn.torlador.idol.wxapi.WXEntryActivity;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public final class WeixinLoginCallback implements Callback<ResponseBody> {

    public final WXEntryActivity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        } else {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("WXEntryActivity requestLogin() onFailure() error code = ").append(throwable.getMessage());
            // Transport failures only show a toast; the activity is not finished.
            Toast.makeText(this.activity, "微信登录失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else {
            ResponseBody body = response.body();
            String bodyText;
            if (body != null) {
                String text;
                try {
                    // Read once because string() consumes the body; an IOException is treated as
                    // an empty body, which then fails the check below.
                    text = body.string();
                } catch (java.io.IOException e) {
                    text = null;
                }
                bodyText = text != null ? text : "";
            } else {
                bodyText = "";
            }

            String responseString = bodyText;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("WXEntryActivity requestLogin() onResponse() response.code() = ").append(response.raw().code());
            logBuilder.append(" \n response.message() = ").append(response.raw().message());
            logBuilder.append(" \n response.body()?.string() = ").append(responseString);
            // Requires HTTP success, a non-empty body and code 0; a missing code defaults to -1
            // and fails.
            if (response.isSuccessful() && responseString.length() > 0) {
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    if (responseJson.optInt("code", -1) == 0) {
                        // Stays null when data or data.user is absent; String.valueOf then hands
                        // Gson the text "null".
                        JSONObject userInfoJson = (JSONObject) null;
                        JSONObject dataObject = responseJson.optJSONObject("data");
                        if (dataObject != null) {
                            userInfoJson = dataObject.optJSONObject("user");
                        }

                        // Overwrites the shared session user on each code-0 reply, before the
                        // token is known.
                        SessionState.currentUser = (UserInfo) (new Gson()).fromJson(String.valueOf(userInfoJson), UserInfo.class);
                        String loginId;
                        if (userInfoJson != null) {
                            loginId = userInfoJson.optString("id");
                            Intrinsics.checkExpressionValueIsNotNull(loginId, "id");
                            // The analytics event needs a non-empty id; optString yields an empty
                            // string for a missing id, which skips it.
                            if (loginId.length() > 0) {
                                Map map = Collections.singletonMap("userid", loginId);
                                Intrinsics.checkExpressionValueIsNotNull(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
                                MobclickAgent.onEvent(WPApplication.getAppContext(), "__register", map);
                            }
                        }

                        // Started only when READ_PHONE_STATE is granted; otherwise login continues
                        // without it. A null user id reaches the SDK as the text "null".
                        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                            AdSdk.getInstance(this.activity).init(this.activity, "YOUR_AD_APP_ID", String.valueOf(SessionState.currentUser != null ? SessionState.currentUser.id : null), "YOUR_AD_APP_KEY", DeviceIdUtils.getDeviceId2(this.activity), new WeixinLoginCallback.SdkCallback());
                        }

                        String token = "";
                        if (dataObject != null) {
                            String tokenValue = dataObject.optString("token");
                            if (tokenValue != null) {
                                token = tokenValue;
                            }
                        }

                        // Without a token nothing is saved and MainActivity is not opened, yet the
                        // activity still finishes below.
                        if (token.length() > 0) {
                            SessionState.token = token;
                            MMKV mmkv = MMKV.defaultMMKV();
                            // Persisted in the default MMKV store under this key, alongside the
                            // in-memory copy in SessionState.
                            mmkv.putString("MMKV_KEY_USER_LOGIN_TOKEN", String.valueOf(SessionState.token));
                            Toast.makeText(this.activity, "微信登录成功，请稍等", Toast.LENGTH_LONG).show();
                            this.activity.startActivity((new PhotoPickIntent(this.activity, MainActivity.class)));
                            EventBus.getDefault().post(new LoginEvent());
                        }

                        this.activity.finish();
                        return;
                    }
                } catch (Exception e) {
                    // An exception thrown after code 0 was seen, such as a JSON or Gson error,
                    // lands here. Steps already done stay done, and the failure toast follows.
                    e.printStackTrace();
                }
            }

            Toast.makeText(this.activity, "微信登录失败", Toast.LENGTH_LONG).show();
        }
    }

    public WeixinLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Result listener for the ad SDK init; both outcomes are ignored apart from the null check on
     * the message.
     */
    public static final class SdkCallback implements ResultCallback<Object> {

        @Override
        public void onFailure(String s) {
            if (s != null) {
            } else {
                Intrinsics.checkNotNullParameter(s, "s");
                throw null;
            }
        }

        @Override
        public void onSuccess(String s) {
            if (s != null) {
            } else {
                Intrinsics.checkNotNullParameter(s, "s");
                throw null;
            }
        }
    }
}
