package com.drabevia.sdk.mduisdk.shouguan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevia.sdk.mduisdk.customview.TitleBar;

import ad.init.WebViewActivity;
import cn.torlador.idol.R;

/**
 * The video task page. Its mdtec://SUBMIT_TASK, DOWNLOAD_H5 and jumpNewPage commands are broadcast
 * (with the page's query as extras) to the CPA wall that opened it.
 */
public class VideoWebview extends WebViewActivity {
    public WebView webView;

    public static void openVideoWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoWebview.class);
        intent.putExtra("mdtec_activity_url", url);
        intent.putExtra("mdtec_activity_title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_ui_activity_webview_common);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText("" + getIntent().getStringExtra("mdtec_activity_title"));
        titleBar.setBackPressListener(v -> finish());
        webView = findViewById(R.id.webview);
        initWebSettingForWebkit(webView, findViewById(R.id.progressBar1));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!"mdtec".equals(uri.getScheme())) {
                    return false;
                }
                Intent intent = new Intent(uri.getHost());
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("mdtec_activity_url"));
    }
}
