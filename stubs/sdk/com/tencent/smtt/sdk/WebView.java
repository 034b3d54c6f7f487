// Stand-in for Tencent X5 (TBS): the X5 WebView as a frame around the system WebView (which is what
// X5 falls back to when its core is not loaded); the X5 clients are handed on to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    public final android.webkit.WebView webView;

    public WebView(Context context) { this(context, null); }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() { return new WebSettings(webView.getSettings()); }

    public void loadUrl(String url) { webView.loadUrl(url); }

    public String getUrl() { return webView.getUrl(); }

    public boolean canGoBack() { return webView.canGoBack(); }

    public void addJavascriptInterface(Object object, String name) { webView.addJavascriptInterface(object, name); }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = webView.getHitTestResult();
        return new HitTestResult(r == null ? 0 : r.getType(), r == null ? null : r.getExtra());
    }

    public void setWebViewClient(final WebViewClient client) {
        final WebView self = this;
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(self, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        final WebView self = this;
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(self, newProgress);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                return client.onShowFileChooser(self, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) { callback.onReceiveValue(value); }
                }, new WebChromeClient.FileChooserParams() { });
            }
        });
    }

    public static class HitTestResult {
        private final int type;
        private final String extra;

        public HitTestResult(int type, String extra) { this.type = type; this.extra = extra; }

        public int getType() { return type; }

        public String getExtra() { return extra; }
    }
}
