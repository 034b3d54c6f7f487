package c.e.a.util.core;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.activity.tasks.GameBaseActivity;

/**
 * The platform WebView as the game screen's web view: loads the game and tells the screen of page
 * start, finish and errors.
 */
public class SystemWebView implements WebViewBridge {
    public final WebView webView;

    public SystemWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean isX5() {
        return false;
    }

    @Override
    public void initView(final GameBaseActivity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                activity.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.onGameLoaded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    activity.setErrorViewVisible(true);
                }
            }
        });
    }

    @Override
    public void androidCallJs(String command) {
        webView.evaluateJavascript(command, null);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void lowOnResume() {
        webView.onResume();
    }

    @Override
    public void resumeWebview() {
        webView.resumeTimers();
    }

    @Override
    public void lowOnPause() {
        webView.onPause();
    }

    @Override
    public void pauseWebView() {
        webView.pauseTimers();
    }

    @Override
    public void destroyWebView() {
        webView.destroy();
    }
}
