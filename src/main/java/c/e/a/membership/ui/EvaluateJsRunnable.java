/*
 * Runs a script in the membership page's WebView when posted, as VipInfoCallback does through the
 * activity's handler.
 */
package c.e.a.membership.ui;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class EvaluateJsRunnable implements Runnable {
    public final MembershipCenterActivity activity;
    public final String script;

    public EvaluateJsRunnable(MembershipCenterActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    /**
     * evaluateJavascript needs API 19; the null callback discards the script's result.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void run() {
        activity.webView.evaluateJavascript(script, null);
    }
}
