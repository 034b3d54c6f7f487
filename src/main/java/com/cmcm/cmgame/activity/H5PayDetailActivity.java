package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import c.e.a.membership.ui.PayUrlWebClient;

/**
 * The pay page of a paid game ("ext_pay_url", titled "ext_pay_title"); closing it answers the game
 * screen, which then asks the game to check the payment.
 */
public class H5PayDetailActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("ext_pay_title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayUrlWebClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("ext_pay_url"));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
