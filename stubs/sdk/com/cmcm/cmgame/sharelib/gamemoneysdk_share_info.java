package com.cmcm.cmgame.sharelib;

import android.util.Log;

/**
 * Stand-in for the share library's report: writes the share step to the log.
 */
public class gamemoneysdk_share_info {
    public void reportShareAction(CmShareBean bean, String step) {
        Log.d("gamesdk_share", "share " + bean.gameId + " action " + bean.action + " step " + step);
    }
}
