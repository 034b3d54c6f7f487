package com.cmcm.cmgame.membership.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import app.dorbelix.ViewIds;
import cn.torlador.idol.R;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

/**
 * "Remove ads" label shown over an ad: a tap opens the membership centre, with the ad's action as the
 * source.
 */
public class RemoveAdView extends TextView {
    public int source;
    public int pageId;

    public RemoveAdView(Context context) {
        super(context);
        setId(ViewIds.remove_ad_tv);
        setGravity(Gravity.CENTER);
        setPadding(24, 8, 24, 8);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0xCC3F51B5);
        setText(R.string.cmgame_sdk_remove_ad);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), MembershipCenterActivity.class)
                .putExtra("pageId", pageId).putExtra("source", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void init(int pageId) {
        this.pageId = pageId;
    }
}
