/*
 * WebView client for the lucky-draw activity: it swaps the loading view for the content view when
 * a page finishes and logs page load errors through BaseLogger.
 */
package app.activity.tasks;

import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import c.e.a.log.sdk.BaseLogger;

import com.cmcm.cmgame.activity.LuckyDrawActivity;

public class LuckyDrawWebClient extends WebViewClient {

    public final LuckyDrawActivity activity;

    public LuckyDrawWebClient(LuckyDrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Both views are switched together so that the loading and content views are never both
        // visible after a load.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.contentView.setVisibility(View.VISIBLE);
    }

    /**
     * This overload, which takes a WebResourceRequest, exists only from API 23, hence the
     * annotation. It only logs and leaves the views to onPageFinished.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        super.onReceivedError(view, request, error);
        final String errorMsg = "onReceivedError: " + error.getDescription();
        BaseLogger.instance.error("gamesdk_LuckyDraw", errorMsg);
    }
}
