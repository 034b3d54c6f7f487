package com.cmcm.cmgame.membership;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dorbelix.CmGameSdk;
import app.dorbelix.StringIds;
import c.e.a.membership.ui.MembershipWebViewClient;
import c.e.a.membership.ui.VipInfoCallback;

/**
 * The membership centre page: a web view with a loading view and an error view with a retry
 * button; the user's VIP info is refreshed each time it is shown.
 */
public class MembershipCenterActivity extends Activity {
    public static final String MEMBER_CENTER_URL = "https://member.example/xyx/member-center";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public View containerView, loadingView, errorView;
    public Button retryButton;
    public String lastScript;
    public int source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getIntExtra("source", 0);
        FrameLayout container = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new MembershipWebViewClient(this, this));
        loadingView = new ProgressBar(this);
        LinearLayout error = new LinearLayout(this);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView errorText = new TextView(this);
        errorText.setText(StringIds.cmgame_sdk_net_error_text);
        retryButton = new Button(this);
        retryButton.setText(StringIds.cmgame_sdk_reload);
        error.addView(errorText);
        error.addView(retryButton);
        errorView = error;
        container.addView(webView);
        container.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        container.addView(errorView);
        containerView = container;
        setContentView(container);
        showLoading();
        webView.loadUrl(MEMBER_CENTER_URL + "?pageId=" + getIntent().getIntExtra("pageId", 0) + "&source=" + source);
    }

    @Override
    public void onResume() {
        super.onResume();
        CmGameSdk.queryMemberInfo(new VipInfoCallback(this));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
}
