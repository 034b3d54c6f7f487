/*
 * Check run 500 ms after a page finishes. If the WebView is still not visible, the loading view is
 * replaced by the error view and the retry button is wired to reload the page.
 */
package c.e.a.membership.ui;

import android.view.View;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class RefreshPageRunnable implements Runnable {

    public final MembershipWebViewClient owner;

    public RefreshPageRunnable(MembershipWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MembershipCenterActivity activity = owner.activity2;
        if (activity.webView.getVisibility() != View.VISIBLE) {
            activity.containerView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.retryButton.setOnClickListener(new ReloadClickListener(activity));
        }
    }
}
