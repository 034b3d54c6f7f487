package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.activity.tasks.TransparentBackListener;
import app.activity.tasks.TransparentWebViewClient;

/**
 * A web page over the game ("url" extra) with a back button; a loading view until it has loaded.
 */
public class TransparentWebViewActivity extends Activity {
    public View loadingView;
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TransparentWebViewClient(this));
        webView.setVisibility(View.INVISIBLE);
        contentView = webView;
        loadingView = new ProgressBar(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new TransparentBackListener(this));
        root.addView(webView);
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        root.addView(back, new FrameLayout.LayoutParams(-2, -2));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
