// Stand-in for Tencent X5 (TBS): settings of the X5 WebView stand-in, handed on to the system WebView's.
package com.tencent.smtt.sdk;

public class WebSettings {
    final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) { this.settings = settings; }

    public void setJavaScriptEnabled(boolean on) { settings.setJavaScriptEnabled(on); }

    public void setBlockNetworkImage(boolean on) { settings.setBlockNetworkImage(on); }

    public void setDomStorageEnabled(boolean on) { settings.setDomStorageEnabled(on); }

    public void setCacheMode(int mode) { settings.setCacheMode(mode); }

    public void setAllowFileAccess(boolean on) { settings.setAllowFileAccess(on); }

    public void setLoadsImagesAutomatically(boolean on) { settings.setLoadsImagesAutomatically(on); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean on) { settings.setJavaScriptCanOpenWindowsAutomatically(on); }

    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
}
