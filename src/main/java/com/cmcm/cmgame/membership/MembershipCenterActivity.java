package com.cmcm.cmgame.membership;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import c.e.a.membership.ui.MembershipManager;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/**
 * The membership centre: the user's VIP state and level.
 */
public class MembershipCenterActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setTextColor(0xFF212121);
        MemberInfoRes info = MembershipManager.getMemberInfo();
        text.setText(info != null && info.isVip() ? "VIP " + info.getBase().getLevel() : "非会员");
        setContentView(text);
    }
}
