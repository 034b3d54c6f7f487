/*
 * Runnable that shows the final result panel of phone login. It hides the phone and verify-code
 * layouts and sets the text to the bind or login success string; only for a login does it also
 * send a local broadcast.
 */
package app.activity.tasks;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dorbelix.StringIds;
import c.e.a.util.core.AppContext;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

// 显示登录结果
public class ShowLoginResultTask implements Runnable {

    public final PhoneLoginActivity activity;
    public final boolean isBind;

    public ShowLoginResultTask(PhoneLoginActivity activity, boolean isBind) {
        this.activity = activity;
        this.isBind = isBind;
    }

    @Override
    public void run() {
        this.activity.phoneLayout.setVisibility(View.GONE);
        this.activity.resultLayout.setVisibility(View.VISIBLE);

        this.activity.verifyCodeLayout.setVisibility(View.GONE);
        this.activity.resultTextView.setText(
                this.isBind ?
                        StringIds.cmgame_sdk_bind_success :
                        StringIds.cmgame_sdk_login_success
        );

        // Only a login, not a bind, broadcasts action_login_info_update through
        // LocalBroadcastManager, so receivers registered in this app process can refresh login
        // info.
        if (!this.isBind) {
            LocalBroadcastManager
                    .getInstance(AppContext.context)
                    .sendBroadcast(new Intent("action_login_info_update"));
        }
    }
}
