/*
 * Runnable that moves the phone login screen to the verify-code step: after resetting the input
 * state, it hides the phone layout and shows the verify-code layout, the mirror of
 * ShowLoginFormTask.
 */
package app.activity.tasks;

import android.view.View;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

public class ShowVerifyCodeTask implements Runnable {

    public final PhoneLoginActivity activity;

    public ShowVerifyCodeTask(PhoneLoginActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void run() {
        PhoneLoginActivity.resetInputState(this.activity);

        this.activity.phoneLayout.setVisibility(View.GONE);
        this.activity.verifyCodeLayout.setVisibility(View.VISIBLE);
    }
}
