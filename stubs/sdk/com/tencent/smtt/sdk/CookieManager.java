// Stand-in for Tencent X5 (TBS): hands cookie settings on to the system CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager instance = new CookieManager();

    public static CookieManager getInstance() { return instance; }

    public void setAcceptThirdPartyCookies(WebView view, boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(view.webView, accept);
    }
}
