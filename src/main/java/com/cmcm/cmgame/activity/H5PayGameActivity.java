package com.cmcm.cmgame.activity;

import c.e.a.login.AccountManager;
import c.e.a.util.core.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The H5 screen of a paid game: as H5GameActivity, with the float menu and the game's startup
 * parameters.
 */
public class H5PayGameActivity extends H5GameActivity {
    /** The startup-parameter request body: app, game and the user's token. */
    public static String getStartupParamsBody(H5PayGameActivity activity) {
        try {
            JSONObject body = new JSONObject();
            body.put("app_id", AppContext.appId);
            body.put("game_id", activity.gameId);
            body.put("token", AccountManager.instance.getToken2());
            return body.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Without startup parameters the game cannot start: the error view offers a retry. */
    public static void onStartupParamsFailed(final H5PayGameActivity activity) {
        activity.runOnUiThread(() -> activity.setErrorViewVisible(true));
    }
}
