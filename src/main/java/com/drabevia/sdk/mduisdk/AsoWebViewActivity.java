package com.drabevia.sdk.mduisdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevia.sdk.mduisdk.customview.TitleBar;

import ad.init.AsoInstallReceiver;
import ad.init.AsoTaskHandler;
import ad.init.WebViewActivity;
import ad.init.dialog.RewardDialog;
import ad.init.util.AppUtils;
import cn.torlador.idol.R;

/**
 * ASO task page: mdtec://asoTask?packageName=..&taskType=..&taskId=..&taskTime=..&reward=..&unit=..&open=1
 * takes a task and sends the user to the store; the install and the time in the app are then watched.
 */
public class AsoWebViewActivity extends WebViewActivity {
    public WebView webView;
    public TitleBar titleBar;
    public String packageName, taskType, rewardUnit, taskId;
    public Object reward;
    public RewardDialog rewardDialog;
    public boolean openAfterInstall, rewardShown;
    public Handler handler;
    public int taskStatus, taskTime, doingTime, remainingTime;
    public AsoInstallReceiver installReceiver;

    public static void start(Context context, String url, String title, String isnews) {
        Intent intent = new Intent(context, AsoWebViewActivity.class);
        intent.putExtra("mdtec_activity_url", url);
        intent.putExtra("mdtec_activity_title", title);
        intent.putExtra("isnews", isnews);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_ui_activity_webview_common);
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText("" + getIntent().getStringExtra("mdtec_activity_title"));
        titleBar.setBackPressListener(v -> onBackPressed());
        webView = findViewById(R.id.webview);
        initWebSettingForWebkit(webView, findViewById(R.id.progressBar1));
        handler = new AsoTaskHandler(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!"mdtec".equals(uri.getScheme())) {
                    return false;
                }
                if ("asoTask".equals(uri.getHost())) {
                    takeTask(uri);
                }
                return true;
            }
        });
        installReceiver = new AsoInstallReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        AppUtils.registerExported(this, installReceiver, filter);
        webView.loadUrl(getIntent().getStringExtra("mdtec_activity_url"));
    }

    public void takeTask(Uri uri) {
        packageName = uri.getQueryParameter("packageName");
        taskType = uri.getQueryParameter("taskType");
        taskId = uri.getQueryParameter("taskId");
        String time = uri.getQueryParameter("taskTime");
        taskTime = TextUtils.isEmpty(time) ? 0 : Integer.parseInt(time);
        reward = uri.getQueryParameter("reward");
        rewardUnit = uri.getQueryParameter("unit");
        openAfterInstall = "1".equals(uri.getQueryParameter("open"));
        doingTime = 0;
        taskStatus = 0;
        if (AppUtils.isInstalled(this, packageName)) {
            AppUtils.openApp(this, packageName);
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(installReceiver);
    }
}
