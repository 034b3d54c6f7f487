package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.tasks.LoginPhoneCallback;
import app.activity.tasks.PhoneBindCallback;
import app.activity.tasks.ShowKeyboardTask;
import app.activity.tasks.ShowLoginErrorTask;
import app.activity.tasks.ShowLoginFormTask;
import app.activity.tasks.ShowLoginResultTask;
import app.activity.tasks.ShowVerifyCodeTask;
import app.activity.tasks.VerifyCodeCallback;
import app.activity.tasks.CheckMobileCallback;
import app.dorbelix.StringIds;
import c.e.a.login.AccountManager;
import c.e.a.login.ApiUrls;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.HttpUtils;
import cmgame.view.listener.CountDownTask;

import com.cmcm.cmgame.view.CountDownButton;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone login (and binding a phone to the game account): the phone number, then the verify code, then
 * the result. A registered phone logs in; an unregistered one is bound to the current account.
 */
public class PhoneLoginActivity extends Activity {
    public View phoneLayout, verifyCodeLayout, resultLayout;
    public TextView resultTextView;
    public EditText phoneInput, codeInput;
    public CountDownButton getCodeButton;
    public Map<String, Integer> registerStatusMap = new HashMap<>();
    public String loginType = "bind";
    public String phone = "";

    public static void start(Context context, int source) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);

        LinearLayout phoneRow = new LinearLayout(this);
        phoneInput = new EditText(this);
        phoneInput.setHint("手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        getCodeButton = new CountDownButton(this);
        getCodeButton.setText(StringIds.cmgame_sdk_login_get_verify_code);
        getCodeButton.setOnClickListener(v -> requestVerifyCode());
        phoneRow.addView(phoneInput, new LinearLayout.LayoutParams(0, -2, 1));
        phoneRow.addView(getCodeButton);
        phoneLayout = phoneRow;

        LinearLayout codeRow = new LinearLayout(this);
        codeInput = new EditText(this);
        codeInput.setHint("验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button submit = new Button(this);
        submit.setText(StringIds.cmgame_sdk_item_login);
        submit.setOnClickListener(v -> submitCode());
        codeRow.addView(codeInput, new LinearLayout.LayoutParams(0, -2, 1));
        codeRow.addView(submit);
        codeRow.setVisibility(View.GONE);
        verifyCodeLayout = codeRow;

        resultTextView = new TextView(this);
        resultTextView.setTextColor(0xFF212121);
        resultTextView.setVisibility(View.GONE);
        resultLayout = resultTextView;

        root.addView(phoneLayout);
        root.addView(verifyCodeLayout);
        root.addView(resultLayout);
        setContentView(root);
        runOnUiThread(new ShowLoginFormTask(this));
    }

    public final void requestVerifyCode() {
        phone = phoneInput.getText().toString().trim();
        if (phone.length() != 11) {
            phoneInput.setError("手机号格式错误");
            return;
        }
        post(ApiUrls.checkMobileUrl, new CheckMobileCallback(this, phone));
        post(ApiUrls.sendVerifyCodeUrl, new VerifyCodeCallback(this));
        getCodeButton.setClickable(false);
        getCodeButton.countDownSeconds = 60;
        getCodeButton.timer = new Timer();
        getCodeButton.timer.schedule(new CountDownTask(getCodeButton), 1000, 1000);
        runOnUiThread(new ShowVerifyCodeTask(this));
        codeInput.post(new ShowKeyboardTask(this, codeInput));
    }

    public final void submitCode() {
        if ("login".equals(loginType)) {
            post(ApiUrls.loginUrl, new LoginPhoneCallback(this));
        } else {
            post(ApiUrls.checkMobileUrl, new PhoneBindCallback(this));
        }
    }

    public final void post(String url, HttpUtils.HttpCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", AppContext.appId);
            body.put("token", AccountManager.instance.getToken2());
            body.put("mobile", phone);
            body.put("code", codeInput == null ? "" : codeInput.getText().toString().trim());
        } catch (JSONException e) {
            callback.onFailure(e);
            return;
        }
        HttpUtils.postAsync(url, RequestBody.create(HttpUtils.JSON_TYPE, body.toString()), callback);
    }

    public static void resetInputState(PhoneLoginActivity activity) {
        activity.codeInput.setText("");
        activity.phoneInput.setError(null);
    }

    public static void switchLoginType(PhoneLoginActivity activity, String type) {
        activity.loginType = type;
    }

    public static void onLoginSuccess(PhoneLoginActivity activity, boolean isBind) {
        activity.runOnUiThread(new ShowLoginResultTask(activity, isBind));
    }

    public static void onLoginFailed(PhoneLoginActivity activity, int code, boolean isBind) {
        activity.runOnUiThread(new ShowLoginErrorTask(activity, code));
    }

    /** The phone belongs to an account already: log in to it. */
    public static void onPhoneRegistered(PhoneLoginActivity activity) {
        switchLoginType(activity, "login");
        activity.post(ApiUrls.loginUrl, new LoginPhoneCallback(activity));
    }

    /** A new phone: bind it to the current account. */
    public static void onPhoneNotRegistered(PhoneLoginActivity activity) {
        activity.post(ApiUrls.bindUrl, new LoginPhoneCallback(activity));
    }

    @Override
    public void onDestroy() {
        if (getCodeButton.timer != null) {
            getCodeButton.timer.cancel();
        }
        super.onDestroy();
    }
}
