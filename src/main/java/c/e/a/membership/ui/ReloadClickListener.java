/*
 * Retry button handler that reloads the membership page's WebView and puts the activity back in
 * its loading state.
 */
package c.e.a.membership.ui;

import android.view.View;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class ReloadClickListener implements View.OnClickListener {
    public final MembershipCenterActivity activity;

    public ReloadClickListener(MembershipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
        activity.showLoading();
    }
}
