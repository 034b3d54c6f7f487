// Stand-in for the one-key (carrier) login SDK, a sign-in service no registry serves: only the members the app calls.
// The "carrier" confirms this device's own number (TelephonyManager's line number): the token it hands back names
// that phone ("onekey-<phone>"), which the app's server turns into a login. No number (no SIM) fails the request.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    Context context;
    TokenResultListener tokenListener;
    AuthUIControlClickListener clickListener;
    AbstractPnsViewDelegate delegate;
    int layoutId;
    Activity page;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.context = context.getApplicationContext();
        instance.tokenListener = listener;
        return instance;
    }

    static synchronized PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    /** The app's own layout shown on the auth page, with the delegate that binds its views. */
    public void setAuthPageLayout(int layoutId, AbstractPnsViewDelegate delegate) {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    String phoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            if (number != null && number.startsWith("+86")) number = number.substring(3);
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    static String result(String code, String msg, String token) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        if (token != null) json.put("token", token);
        return json.toJSONString();
    }

    /** Checks in advance that the number can be confirmed. */
    public void preLogin(int timeoutMs, PreLoginResultListener listener) {
        if (phoneNumber() != null) listener.onTokenSuccess("stub");
        else listener.onTokenFailed("stub", result("600011", "no phone number", null));
    }

    /** Opens the auth page; the token comes to the TokenResultListener when the user confirms. */
    public void getLoginToken(Context context, int timeoutMs) {
        if (phoneNumber() == null) {
            tokenListener.onTokenFailed(result("600011", "no phone number", null));
            return;
        }
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        Activity p = page;
        page = null;
        if (p != null) p.finish();
    }

    public void hideLoginLoading() {
        if (page instanceof AuthPageActivity) ((AuthPageActivity) page).showLoading(false);
    }
}
