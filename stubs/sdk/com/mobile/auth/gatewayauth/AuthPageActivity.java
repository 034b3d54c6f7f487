// Stand-in for the one-key (carrier) login SDK, a sign-in service no registry serves: only the members the app calls.
// The auth page: the masked number, a confirm button and the app's own layout. Confirm hands back a token,
// closing (back) hands back an error.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AuthPageActivity extends Activity {
    private PhoneNumberAuthHelper helper;
    public Button confirm;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        helper.page = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String number = helper.phoneNumber();
        TextView numberView = new TextView(this);
        numberView.setText(number == null ? "" : number.substring(0, 3) + "****" + number.substring(7));
        root.addView(numberView);
        confirm = new Button(this);
        confirm.setText("本机号码一键登录");
        confirm.setOnClickListener(v -> {
            if (helper.clickListener != null) helper.clickListener.onClick("700002", this, null);
            showLoading(true);
            String n = helper.phoneNumber();
            if (n == null) {
                helper.tokenListener.onTokenFailed(PhoneNumberAuthHelper.result("600011", "no phone number", null));
            } else {
                done = true;
                helper.tokenListener.onTokenSuccess(PhoneNumberAuthHelper.result("600000", "ok", "onekey-" + n));
            }
        });
        root.addView(confirm);
        if (helper.layoutId != 0) {
            View custom = LayoutInflater.from(this).inflate(helper.layoutId, root, false);
            root.addView(custom);
            if (helper.delegate != null) helper.delegate.attach(custom);
        }
        setContentView(root);
        helper.tokenListener.onTokenSuccess(PhoneNumberAuthHelper.result("600001", "page shown", null));
    }

    void showLoading(boolean loading) {
        confirm.setEnabled(!loading);
        confirm.setText(loading ? "登录中..." : "本机号码一键登录");
    }

    @Override
    public void onBackPressed() {
        if (helper.clickListener != null) helper.clickListener.onClick("700000", this, null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper.page == this) helper.page = null;
        if (!done && isFinishing()) helper.tokenListener.onTokenFailed(PhoneNumberAuthHelper.result("700000", "cancelled", null));
    }
}
