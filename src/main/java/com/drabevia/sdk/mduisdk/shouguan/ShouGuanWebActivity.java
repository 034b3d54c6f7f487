/*
 * Shows the URL from the "mdtec_activity_url" extra in a WebView, with the title from
 * "mdtec_activity_title" or a blank title. Its WebViewClient hands a fixed list of app schemes
 * (weixin, alipays, mailto, tel and others) to the system as ACTION_VIEW intents. It cancels every
 * SSL error. It turns "mdtec" scheme links that contain "jumpNewPage" into a new instance of this
 * activity. Every other URL gets the default WebViewClient handling.
 */
package com.drabevia.sdk.mduisdk.shouguan;

import cn.torlador.idol.R;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.init.WebViewActivity;

import com.drabevia.sdk.mduisdk.customview.TitleBar;

import java.net.URLDecoder;

public class ShouGuanWebActivity extends WebViewActivity {

    public TitleBar titleBar;
    public WebView mWebView;

    /**
     * Must run after setContentView because it looks up views from that layout; the URL is loaded
     * before the web settings are applied, and no progress bar is passed.
     */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleText(TextUtils.isEmpty(getIntent().getStringExtra("mdtec_activity_title")) ? "" : getIntent().getStringExtra("mdtec_activity_title"));

        mWebView = (WebView) findViewById(R.id.web_shouguan);
        String url = getIntent().getStringExtra("mdtec_activity_url");
        Log.e("hyw", "ShouGuanWebActivity:" + url);
        mWebView.loadUrl(url);
        initWebSettingForWebkit(mWebView, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mdtec_ui_activity_shou_guan_web);

        initViews();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("hyw", "url:" + url);
                if (url == null) return false;

                // If no app can handle the intent, startActivity throws and the catch still
                // returns true, so the WebView neither navigates nor shows an error.
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")
                            || url.startsWith("dianping://") || url.startsWith("tbopen://") || url.startsWith("openapp.jdmobile://")
                            || url.startsWith("tmast://")) {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                        ShouGuanWebActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("mdtec")) {
                    if (url.contains("jumpNewPage")) {
                        if (url.split("pageUrl=").length > 1) {
                            url = url.split("pageUrl=")[1];
                        }
                        Intent mIntent = new Intent(ShouGuanWebActivity.this, ShouGuanWebActivity.class);
                        mIntent.putExtra("mdtec_activity_url", url);

                        // getQueryParameter already decodes once; a second decode that hits a
                        // malformed "%" sequence falls back to the once-decoded value.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("title")))
                            try {
                                mIntent.putExtra("mdtec_activity_title", "" +
                                        URLDecoder.decode(uri.getQueryParameter("title")));
                            } catch (IllegalArgumentException e) {
                                mIntent.putExtra("mdtec_activity_title", uri.getQueryParameter("title"));
                            }

                        startActivity(mIntent);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
