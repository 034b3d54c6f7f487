/*
 * Handles the server reply to a phone-number login. A reply with code 0 rebuilds the user from
 * JSON, reports a registration event, may start the ad SDK, stores the session token and opens the
 * main screen, then closes the login activity. The body is read into text first, and then the HTTP
 * status, the JSON code and the token each gate the later steps. Results are kept in SessionState
 * (user and token) and in the default MMKV store.
 */
package app.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.DeviceIdUtils;
import app.util.PhotoPickIntent;
import app.util.SessionState;
import app.util.UserInfo;

import ad.init.AdSdk;

import com.google.gson.Gson;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.WPApplication;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import okhttp3.ResponseBody;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public final class LoginCallback implements Callback<ResponseBody> {

    /**
     * The login screen, used as the Context for toasts, the permission check and navigation, and
     * finished once the server accepts the login.
     */
    public final LoginPathChooseActivity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // 请求失败时提示用户
        Toast.makeText(activity, "登录失败，请检查网络后重试", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String responseText = "";
        ResponseBody responseBody = response.body();
        try {
            // The body can be consumed only once, so it is read into text before any other check;
            // a read failure leaves the text empty, which skips all parsing below.
            if (responseBody != null && (responseText = responseBody.string()) == null) {
                responseText = "";
            }
        } catch (java.io.IOException e) {
            responseText = "";
        }

        // A non-2xx reply ends here with no toast, unlike a network failure, which shows one in
        // onFailure.
        if (!response.isSuccessful()) return;

        if (responseText.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(responseText);

                // optInt falls back to -1, so a missing or non-numeric code counts as a rejected
                // login and leaves the activity open.
                if (jsonObject.optInt("code", -1) == 0) {

                    final JSONObject data = jsonObject.optJSONObject("data");

                    JSONObject user = null;
                    if (data != null) {
                        user = data.optJSONObject("user");
                    }
                    Gson jsonParser = new Gson();
                    // When user is null, String.valueOf gives "null", which Gson parses to null,
                    // so currentUser is cleared rather than kept from an earlier session.
                    SessionState.currentUser = jsonParser.fromJson(String.valueOf(user), UserInfo.class);

                    if (user != null) {
                        final String id = user.optString("id");
                        String id2 = (id.length() > 0) ? id : null;
                        if (id2 != null) {
                            Map map = Collections.singletonMap("userid", id);
                            Context context = WPApplication.getAppContext();
                            if (context != null) {
                                MobclickAgent.onEvent(context, "__register", map);
                            }
                        }
                    }

                    // The ad SDK is started only if the phone-state permission is already granted;
                    // nothing requests it here, so without it this step is skipped.
                    int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
                    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                        AdSdk adSdk = AdSdk.getInstance(activity);

                        UserInfo currentUser = SessionState.currentUser;
                        // String.valueOf turns a missing user or id into the text "null", which is
                        // what the SDK then receives as the user id.
                        String userID = String.valueOf(currentUser != null ? currentUser.id : null);

                        DeviceIdUtils deviceIdUtils = DeviceIdUtils.INSTANCE;
                        String imei = deviceIdUtils.getDeviceId2(activity);

                        adSdk.init(activity, "YOUR_APP_ID", userID, "YOUR_APP_KEY", imei, new SdkResultCallback());
                    }

                    String token = "";
                    if (data != null) {
                        token = data.optString("token");
                        if (token == null) {
                            token = "";
                        }
                    }

                    // With an empty or missing token nothing is saved and no screen opens, but the
                    // activity is still finished below.
                    if (token.length() > 0) {

                        SessionState.token = token;

                        MMKV mKV = MMKV.defaultMMKV();
                        // SessionState keeps the token only in memory, so it is also written to
                        // MMKV under this key to keep it across launches.
                        mKV.putString("MMKV_KEY_USER_LOGIN_TOKEN", token);

                        Toast.makeText(activity, "登录成功，请稍等", Toast.LENGTH_LONG).show();

                        activity.startActivity(new PhotoPickIntent(activity, MainActivity.class));

                        // LoginEvent is posted after the main screen is started, telling
                        // subscribers that the login completed.
                        EventBus.getDefault().post(new LoginEvent());
                    } // end of condition [token]

                    // Runs for every reply with code 0, whether or not a token was present.
                    activity.finish();
                }
            } catch (Exception e) {
                // JSON errors and exceptions from the steps above are only printed; the activity
                // stays open with no message, and any state set before the failure stays set.
                e.printStackTrace();
            }
        }
    }

    public LoginCallback(LoginPathChooseActivity activity) {
        this.activity = activity;
    }
}
