/*
 * Swaps the transparent web activity's loading view for its content once a page finishes, and logs
 * load errors.
 */
package app.activity.tasks;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import c.e.a.log.sdk.BaseLogger;
import com.cmcm.cmgame.activity.TransparentWebViewActivity;

public class TransparentWebViewClient extends WebViewClient {
	public final TransparentWebViewActivity activity;

	public TransparentWebViewClient(TransparentWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs for every finished page. onReceivedError only logs, so the content is shown even
		// after a failed load.
		activity.loadingView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Android calls this request-based overload only on API 23 and above.
	 */
	@Override
	public void onReceivedError(WebView view,
								WebResourceRequest request, WebResourceError error) {
		BaseLogger.instance.error("TransprntWebActivity", "onReceivedError: " + error.getDescription());
	}
}
