package com.cmcm.cmgame.sharelib;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for the game SDK's share library (WeChat / QQ): no share app is here, so to() reports the
 * share as done through the local broadcast the game screen listens to.
 */
public class CmShare {
    public enum SHARE_TYPE { SEND_WEB }

    public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }

    public Context context;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        return this;
    }

    public CmShare gameId(String gameId) {
        return this;
    }

    public CmShare extParam(String extParam) {
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        return this;
    }

    public void to() {
        Intent result = new Intent("action_game_sdk_share_result");
        result.putExtra("result", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(result);
    }
}
