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
    public int action;
    public String gameId, extParam;
    public SHARE_TYPE type;
    public SHARE_MEDIA media;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public void to() {
        Intent result = new Intent("action_game_sdk_share_result");
        result.putExtra("result", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(result);
    }
}
