/*
 * Runs the phone-number screen that either logs in with an SMS verification code or, when opened
 * with the bind extra, binds a phone number to the current session. The get-code button validates
 * the number and asks the server to send a code. A successful reply stores a code signature in
 * codeSign and starts a 60-second resend countdown. The confirm button validates both fields and
 * sends the number, the code and that stored signature to the login or bind endpoint. A home-key
 * receiver is registered only while the screen is in the foreground, and the countdown is
 * cancelled when the screen is destroyed.
 */
package cn.torlador.idol.modules.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;
import app.api.LoginApi;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.login.VerifyCodeLoginCallback;
import app.login.PhoneBindCallback;
import app.util.SessionState;

import cn.torlador.idol.R;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class PhoneNumOperationActivity extends BaseActivity {
    /**
     * Set once in onCreate; it picks the screen texts and which endpoint onConfirmButtonClicked
     * calls.
     */
    public boolean isBindPhone;
    /**
     * Created lazily by findCachedView; it maps view ids to the views found in the content layout.
     */
    public HashMap viewCache;
    /**
     * One client with the signing interceptor serves all three requests on this screen: send code,
     * login and bind.
     */
    public final LoginApi apiService = new Retrofit.Builder()
            .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(app.api.BaseUrl.of("https://app-server.example/"))
            .build()
            .create(LoginApi.class);
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while
     * this screen is in the foreground.
     */
    public SystemDialogReceiver homeKeyReceiver = new SystemDialogReceiver();
    /**
     * Starts empty and is replaced by each send-code reply; if the user confirms without
     * requesting a code, the empty string is what gets sent.
     */
    public String codeSign = "";
    // Counts down the resend delay of the verification code button.
    public final CountDownTimer verifyCodeTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            // After the full 60 seconds the button becomes clickable again, gets its to-do
            // background back and shows the resend text.
            Button getVerifyCodeButton = (Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton);
            getVerifyCodeButton.setClickable(true);
            ((Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton)).setBackgroundResource(R.drawable.btn_task_todo);
            Button getVerifyCodeButton2 = (Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton);
            getVerifyCodeButton2.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Button getVerifyCodeButton = (Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton);
            // Integer division drops the fraction, so 45500 ms remaining shows as 45 seconds.
            getVerifyCodeButton.setText("还剩" + (millisUntilFinished / 1000) + "秒");
        }
    };

    // Reports presses of the home key while this screen is shown.
    public static final class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a close-system-dialogs broadcast whose reason extra is "homekey", with a
            // non-null context, gets logged; any other broadcast returns early.
            if (!TextUtils.equals(intent != null ? intent.getAction() : null, "android.intent.action.CLOSE_SYSTEM_DIALOGS") || !TextUtils.equals(intent.getStringExtra("reason"), "homekey") || context == null) {
                return;
            }
            MobclickAgent.onEvent(context, "PhoneNumOperationActivity", "HomeMenuPressed");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_num_operation);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhoneNumOperationActivity.this.finish();
                PhoneNumOperationActivity activity = PhoneNumOperationActivity.this;
                if (activity != null) {
                    MobclickAgent.onEvent(activity, "PhoneNumOperationActivity", "LeftUpBackPressed");
                }
            }
        });
        // Only the presence of the extra matters, not its value.
        this.isBindPhone = getIntent().hasExtra("EXTRA_BIND_PHONE_NUM");
        if (this.isBindPhone) {
            TextView titleTextView = (TextView) findCachedView(R.id.titleTextView);
            titleTextView.setText("绑定手机号");
            Button confirmButton = (Button) findCachedView(R.id.confirmButton);
            confirmButton.setText("确定");
        }
        MobclickAgent.onEvent(this, "PhoneNumOperationActivity", "PageViewed");
    }

    public final void onGetVerifyCodeButtonClicked(View view) {
        MobclickAgent.onEvent(this, "PhoneNumOperationActivity", "GetVerifyCodeButtonClicked");
        EditText phoneNumEditText = (EditText) findCachedView(R.id.phoneNumEditText);
        final String phoneNum = phoneNumEditText.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            // Exactly 11 digits: a leading 1, then 3 to 9, then nine more digits; "13812345678"
            // passes, while "12812345678" and a 10-digit number fail.
            if (Pattern.matches("^[1][3-9][0-9]{9}$", phoneNum)) {
                Button getVerifyCodeButton = (Button) findCachedView(R.id.getVerifyCodeButton);
                // The button is disabled before the request goes out, so repeated taps cannot send
                // several codes; each failure path below turns it back on.
                getVerifyCodeButton.setClickable(false);
                this.apiService.sendCode(phoneNum, MacAddressUtils.getMacAddress()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        Button getVerifyCodeButton2 = (Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton);
                        getVerifyCodeButton2.setClickable(true);
                        // Transport failures, such as no connection or a timeout, land here; the
                        // button is re-enabled so the user can retry at once.
                        Toast.makeText(PhoneNumOperationActivity.this, "网络请求失败", 1).show();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody responseBody = response.body();
                        String responseText = null;
                        if (responseBody != null) {
                            try {
                                responseText = responseBody.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // A missing body or a failed read both become an empty string, which the
                        // length check below treats as a failure.
                        if (responseText == null) {
                            responseText = "";
                        }
                        if (response.isSuccessful() && responseText.length() > 0) {
                            try {
                                JSONObject json = new JSONObject(responseText);
                                // A missing code field defaults to -1, so only an explicit 0
                                // counts as success.
                                int code = json.optInt("code", -1);
                                String sign = "";
                                JSONObject data = json.optJSONObject("data");
                                if (data != null) {
                                    String dataSign = data.optString("codeSign");
                                    if (dataSign != null) {
                                        sign = dataSign;
                                    }
                                }
                                // The signature is stored before the code is checked, so a
                                // rejected reply can still overwrite an earlier signature,
                                // possibly with an empty one.
                                PhoneNumOperationActivity.this.codeSign = sign;
                                // Success needs both code 0 and a non-empty signature; the button
                                // then stays disabled until the countdown's onFinish re-enables
                                // it.
                                if (code == 0 && PhoneNumOperationActivity.this.codeSign.length() > 0) {
                                    Button getVerifyCodeButton2 = (Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton);
                                    getVerifyCodeButton2.setClickable(false);
                                    ((Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton)).setBackgroundResource(R.drawable.btn_task_done);
                                    PhoneNumOperationActivity.this.verifyCodeTimer.start();
                                    ((EditText) PhoneNumOperationActivity.this.findCachedView(R.id.verifyCodeEditText)).requestFocus();
                                    Toast.makeText(PhoneNumOperationActivity.this, "验证码短信已发送，请检查短信收件箱", 1).show();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for a non-2xx status, an empty body, unparsable JSON, a non-zero
                        // code or an empty signature; each of these gets the same network-failure
                        // message.
                        Button getVerifyCodeButton3 = (Button) PhoneNumOperationActivity.this.findCachedView(R.id.getVerifyCodeButton);
                        getVerifyCodeButton3.setClickable(true);
                        Toast.makeText(PhoneNumOperationActivity.this, "网络请求失败", 1).show();
                    }
                });
                return;
            }
        }
        // Shown for an empty field as well as for a number that fails the pattern.
        Toast.makeText(this, "请输入正确的手机号", 1).show();
    }

    public final void onConfirmButtonClicked(View view) {
        MobclickAgent.onEvent(this, "PhoneNumOperationActivity", "LoginButtonClicked");
        EditText phoneNumEditText = (EditText) findCachedView(R.id.phoneNumEditText);
        String phoneNum = phoneNumEditText.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (Pattern.matches("^[1][3-9][0-9]{9}$", phoneNum)) {
                EditText verifyCodeEditText = (EditText) findCachedView(R.id.verifyCodeEditText);
                String verifyCode = verifyCodeEditText.getText().toString();
                // Only a minimum length of 4 is checked, so "123" is rejected while any longer
                // text is sent to the server as-is.
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                    Toast.makeText(this, "请输入正确的验证码", 1).show();
                    return;
                } else if (this.isBindPhone) {
                    // Binding adds the session token ahead of the other fields; the reply is
                    // handled by PhoneBindCallback.
                    this.apiService.bindPhone(SessionState.getTokenText(), phoneNum, verifyCode, this.codeSign, MacAddressUtils.getMacAddress()).enqueue(new PhoneBindCallback(this));
                    return;
                } else {
                    // Login sends the same fields without a token; the reply is handled by
                    // VerifyCodeLoginCallback.
                    this.apiService.login(phoneNum, verifyCode, this.codeSign, MacAddressUtils.getMacAddress()).enqueue(new VerifyCodeLoginCallback(this));
                    return;
                }
            }
        }
        Toast.makeText(this, "请输入正确的手机号", 1).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, since unregistering a receiver that
        // is not registered throws.
        unregisterReceiver(this.homeKeyReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(this.homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep updating the button of a destroyed
        // screen.
        this.verifyCodeTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MobclickAgent.onEvent(this, "PhoneNumOperationActivity", "BackPressed");
    }

    // Finds a view by id and caches it for later lookups.
    public View findCachedView(int id) {
        // Entries are never cleared, which holds only while the content view set in onCreate stays
        // in place.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            // A missing id stores null, so the get above returns null again and the lookup is
            // repeated on every call.
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
