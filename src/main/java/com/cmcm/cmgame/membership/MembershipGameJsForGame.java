package com.cmcm.cmgame.membership;

import android.app.Activity;

/**
 * The membership bridge of a game page: the game's activity.
 */
public class MembershipGameJsForGame {
    public final Activity activity;

    public MembershipGameJsForGame(Activity activity) {
        this.activity = activity;
    }
}
