/*
 * Runnable that returns the phone login screen to the phone-number step: it resets the input state
 * through the activity, then shows the phone layout and hides the verify-code layout.
 */
package app.activity.tasks;

import android.view.View;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

public class ShowLoginFormTask implements Runnable {

    public final PhoneLoginActivity activity;

    public ShowLoginFormTask(PhoneLoginActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void run() {
        PhoneLoginActivity.resetInputState(this.activity);
        this.activity.phoneLayout.setVisibility(View.VISIBLE);
        this.activity.verifyCodeLayout.setVisibility(View.GONE);
    }
}
