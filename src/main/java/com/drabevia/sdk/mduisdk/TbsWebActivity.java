/*
 * Shows a page in the X5 WebView from com.tencent.smtt, taking its URL, title and flags from the
 * launching Intent. start() builds that Intent for plain pages. The page's JavaScript can call
 * tbsItemClick through the "tbs" interface to replace packageList, content, domain and adKey.
 * Detail pages also show a ConfirmDialog with the content and register download-complete and
 * package add/replace receivers. Those receivers are unregistered in onDestroy.
 */
package com.drabevia.sdk.mduisdk;

import cn.torlador.idol.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import ad.init.BackButtonListener;
import ad.init.ConfirmDialog;
import ad.init.DownloadCompleteReceiver;
import ad.init.TbsInstallReceiver;
import ad.init.TbsMessageHandler;
import ad.init.TbsWebViewClient;
import ad.init.WebViewActivity;
import ad.init.CpaWebModel;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;

import com.drabevia.sdk.mduisdk.customview.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class TbsWebActivity extends WebViewActivity {

    public WebView webView;
    public TitleBar titleBar;
    public String url;
    public BroadcastReceiver packageChangeReceiver;
    public Handler handler;
    public boolean isDetailPage;
    public String content,domain,adKey;
    public BroadcastReceiver downloadCompleteReceiver;
    public int retryCount;
    /**
     * When true and the WebView can go back, back reloads the original url once instead of
     * leaving.
     */
    public boolean reloadPending;
    public String pendingTextOne;
    public String pendingTextTwo;
    public boolean isServicePage;
    public String packageList="";
    public CpaWebModel pageReporter;
    public ProgressBar progressBar;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_ui_activity_tbs_web);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        String str_title = getIntent().getStringExtra("mdtec_activity_title");
        if(!TextUtils.isEmpty(str_title))
            titleBar.setTitleText(str_title);
        else
            titleBar.setTitleText(""+ PrefsHelper.getInstance(this).prefs.getString("metec_tbs_title", ""));
        titleBar.setBackPressListener(new BackButtonListener(this));
        webView = (WebView) findViewById(R.id.web_tbs);

        // Lets page scripts call this activity's @JavascriptInterface methods under the name
        // "tbs".
        webView.addJavascriptInterface(this, "tbs");
        Intent intent = getIntent();
        url = intent.getStringExtra("mdtec_activity_url");
        isDetailPage = intent.getBooleanExtra("isDetailPage", false);
        isServicePage = getIntent().getBooleanExtra("isServicePage", false);
        if (isServicePage)
            titleBar.setKKZFeedbackVisible(View.GONE);
        content = intent.getStringExtra("content");
        domain = intent.getStringExtra("domain");
        adKey = intent.getStringExtra("adkey");
        packageList = intent.getStringExtra("mPackageList");
        Logger.log("TbsWebActivity","url:"+url,'i');
        webView.loadUrl(url);

        if (isDetailPage){
            ConfirmDialog confirmDialog = new ConfirmDialog(TbsWebActivity.this, null, null, null);
            confirmDialog.show(content,false);
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        initWebSettingForX5(webView,progressBar);

        handler = new TbsMessageHandler(this);

        webView.setWebViewClient(new TbsWebViewClient(this));

        // Receivers are registered only for detail pages. On other pages they stay null, which is
        // why onDestroy wraps each unregister in try.
        if (isDetailPage){
            IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
            downloadCompleteReceiver = new DownloadCompleteReceiver(TbsWebActivity.this);
            registerReceiver(downloadCompleteReceiver, intentFilter);
            //监听广播
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            installFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // 包广播需要指定 package 数据类型
            installFilter.addDataScheme("package");

            packageChangeReceiver = new TbsInstallReceiver(TbsWebActivity.this);
            registerReceiver(packageChangeReceiver, installFilter);
        }

        pageReporter = new CpaWebModel(this);
    }

    /**
     * isDetailPage is not set here, so pages opened this way never register the receivers.
     */
    public static void start(Context context,String mUrl ,String mTitle,boolean mIsServicePage) {
        Intent starter = new Intent(context, TbsWebActivity.class);
        starter.putExtra("mdtec_activity_url", mUrl);
        starter.putExtra("mdtec_activity_title", mTitle);
        starter.putExtra("isServicePage", mIsServicePage);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Detail pages always leave on back, without reload handling.
        if (isDetailPage){
            super.onBackPressed();
            return;
        }
        if ((webView != null && webView.canGoBack() ) && reloadPending) {
            reloadPending = false;
            webView.loadUrl(url);
        } else {
            //  返回上个 activity
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(packageChangeReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            unregisterReceiver(downloadCompleteReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so non-service pages are requested a second
        // time when first shown.
        if (!isServicePage)
            webView.loadUrl(url);
    }

    @JavascriptInterface
    public void tbsItemClick(final String mPackage,final String mContent,final String mDomain,final String mAdKey){
        Log.e("dev","tbsItemClick:" +mPackage);
        packageList = ""+mPackage;
        content = mContent;
        domain = mDomain;
        adKey = mAdKey;
    }

}
