/*
 * Express-ad callback for the pay-game activity: when the ad shows, it calls
 * ConfigUtils.addRemoveAdView on the activity with 13.
 */
package app.activity.tasks;

import app.cloudconfig.ConfigUtils;
import com.game.sdk.ad.ExpressCallback;

import com.cmcm.cmgame.activity.H5PayGameActivity;

public class CloseGameTask implements ExpressCallback {
    public final H5PayGameActivity activity;

    public CloseGameTask(H5PayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        ConfigUtils.addRemoveAdView(activity, 13);
    }
}
