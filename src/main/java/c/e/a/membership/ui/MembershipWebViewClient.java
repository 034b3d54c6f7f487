/*
 * Pay-URL client for the membership center page. Each time a page finishes, it runs
 * RefreshPageRunnable 500 ms later, which shows the error view if the WebView is still hidden.
 */
package c.e.a.membership.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

public class MembershipWebViewClient extends PayUrlWebClient {
    public final MembershipCenterActivity activity2;

    public MembershipWebViewClient(MembershipCenterActivity activity, Activity payActivity) {
        super(payActivity);
        activity2 = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity2.handler.postDelayed(new RefreshPageRunnable(this), 500L);
    }
}
