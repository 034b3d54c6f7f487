package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.activity.tasks.LuckyDrawWebClient;

/**
 * The lucky-draw page: a loading view until the page has loaded, then the page.
 */
public class LuckyDrawActivity extends Activity {
    public static final String LUCKY_DRAW_URL = "https://promo.example/lucky-draw";
    public View loadingView;
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LuckyDrawWebClient(this));
        webView.setVisibility(View.INVISIBLE);
        contentView = webView;
        loadingView = new ProgressBar(this);
        root.addView(webView);
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        setContentView(root);
        webView.loadUrl(LUCKY_DRAW_URL + "?source=" + getIntent().getIntExtra("source", 0));
    }
}
