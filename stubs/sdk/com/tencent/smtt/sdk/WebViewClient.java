// Stand-in for Tencent X5 (TBS): page navigation callbacks of the X5 WebView stand-in.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
