/*
 * Switches the membership page to its content state: the WebView and its container become visible
 * while the loading and error views are hidden. RefreshPageRunnable later tests that same WebView
 * visibility.
 */
package c.e.a.membership.ui;

import android.view.View;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class ShowPageRunnable implements Runnable {

    public final MembershipCenterActivity activity;

    public ShowPageRunnable(MembershipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.setVisibility(View.VISIBLE);
        activity.containerView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
    }
}
