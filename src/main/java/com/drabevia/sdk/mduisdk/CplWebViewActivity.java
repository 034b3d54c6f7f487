/*
 * Runs an H5 game-task page in a WebView and drives the install of the game APK it offers.
 * onCreate signs a query built from the stored app id, user id and key, adds device fields, loads
 * the URL and registers a package add/remove receiver. handleDownloadRequest reads a task URI and
 * takes one path: an uninstall prompt, opening the installed app, an external link, or an in-app
 * FileDownloader. The downloader reports back through onProgress, onComplete and onFailed.
 * packageName, adId and downloadDir are set per request and read by the receiver, the callbacks
 * and the bottom bar.
 */
package com.drabevia.sdk.mduisdk;

import cn.torlador.idol.R;
import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ad.init.AdSdk;
import ad.init.CplUninstallListener;
import ad.init.CplWebClient;
import ad.init.ConfirmDialog;
import ad.init.JsResultCallback;
import ad.init.WebViewActivity;
import ad.init.CplWebModel;
import ad.init.download.FileDownloader;
import ad.init.util.AppUtils;
import ad.init.util.Crypto;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import ad.init.util.Signer;

import c.e.a.util.core.ClickUtils;
import common.text.RetrofitHelper;

import com.drabevia.sdk.mduisdk.customview.TitleBar;

import java.io.File;
import java.net.URLDecoder;

public class CplWebViewActivity extends WebViewActivity implements View.OnClickListener, FileDownloader.DownloadListener{
    public WebView webView;
    public TitleBar titleBar;
    public FrameLayout bottomContainer;

    /**
     * The package of the current task. onProgress, the package receiver and the bottom bar all
     * compare against it.
     */
    public String packageName;
    public PackageChangeReceiver installReceiver;
    public Context appContext;
    /**
     * Kept so onRequestPermissionsResult can replay the request once storage permission is
     * granted.
     */
    public Uri pendingUri;
    public ConfirmDialog uninstallDialog;
    public String isUninstall = "0";
    /**
     * Begins as the folder path with a trailing separator. handleDownloadRequest resets it and
     * then appends the APK name, so it holds either the folder or the target file.
     */
    public String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator +"external_files"+ File.separator ;
    public String adId = "";
    public String adKey = "";
    public SharedPreferences downloadPrefs;
    /**
     * Last package the receiver saw added or removed. handleDownloadRequest skips the uninstall
     * prompt for it.
     */
    public String installedPackage;
    public FileDownloader downloader;
    public RelativeLayout bottomBar;

    public String uninstallMessage = "因游戏方要求，需卸载旧版重新安装";
    public CplWebModel reporter;
    public ProgressBar webProgressBar;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Only a non-empty lowercase "packagename" query parameter replaces packageName; parse errors
     * are printed and ignored.
     */
    public static void parsePackageName(CplWebViewActivity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getQueryParameter("packagename"))) {
                activity.packageName = uri.getQueryParameter("packagename");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBrowser(CplWebViewActivity activity, String url) {
        try {
            String target = url.startsWith("www") ? "http://" + url : url;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(target));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可处理该链接的应用
        }
    }

    @Override
    public void onProgress(final int progress,final String pkg) {
        Logger.log("dev",pkg+":"+progress,'e');
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(packageName, pkg)){
                    progressText.setText("当前进度 ："+progress+" %");
                    progressBar.setProgress(progress);
                }

            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_ui_ll_cpl_ui);

        webView = findViewById(R.id.webview);
        titleBar = findViewById(R.id.titlebar);
        bottomContainer = findViewById(R.id.bottom_ll);


        String mTitle = PrefsHelper.getInstance(this).getStringOr("metec_cpl_title","游戏任务");
        titleBar.setTitleText(mTitle);

        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.tv_progress);
        bottomBar = findViewById(R.id.rl_bottom);
        progressText.setOnClickListener(this);

        webProgressBar = findViewById(R.id.progressBar1);
        appContext = getApplicationContext();

        reporter = new CplWebModel(this);
        downloadPrefs = appContext.getSharedPreferences("download_file", MODE_PRIVATE);

        // Cleared on each create, so handleDownloadRequest does not treat URLs from an earlier
        // screen as still downloading.
        if (null != FileDownloader.activeUrls){
            FileDownloader.activeUrls.clear();
        }

        initWebSettingForWebkit(webView,webProgressBar);
        webView.setWebViewClient(new CplWebClient(CplWebViewActivity.this));

        //  获取h5地址
        String commonUrl = PrefsHelper.getInstance(CplWebViewActivity.this).getString("cplh5_url");
        if (TextUtils.isEmpty(commonUrl)) {
            // The default ends in "?", so the appended query begins "?&t=2".
            commonUrl = "https://cplh5.adplatform.example/?";
        }

        String AppId = PrefsHelper.getInstance(CplWebViewActivity.this).getString("app_id");
        String ThirdId = PrefsHelper.getInstance(CplWebViewActivity.this).getString("user_id");
        String AppKey = PrefsHelper.getInstance(CplWebViewActivity.this).getString("app_key");

        long unixTime = System.currentTimeMillis();

        // For app id "A", user "U" and time 1000, the source is "&t=2&cid=A&cuid=U&unixt=1000".
        // The key is appended only for signing and never goes into the URL; the signature is added
        // as keycode.
        StringBuilder signSrc = RetrofitHelper.builder("&t=2&cid=", AppId, "&cuid=", ThirdId, "&unixt=");
        signSrc.append(unixTime);

        String keycode = Signer.sign(signSrc + AppKey);
        signSrc.append("&keycode=").append(keycode);

        commonUrl = commonUrl + signSrc + "&sdkversion=" + "2.3.3.11";

        String imei = ClickUtils.getDeviceId(this);
        String osVersion = Build.VERSION.RELEASE;
        // Spaces are stripped so the model fits the query unencoded; "Pixel 7" becomes "Pixel7".
        String phoneModel = Build.MODEL.replaceAll(" ","");

        String cimei = PrefsHelper.getInstance(CplWebViewActivity.this).getString("app_cimei");
        String vimie = ClickUtils.getImei(this);

        String url =  commonUrl+"&deviceid="+imei+"&"+"osversion="+osVersion+"&"+"phonemodel="+phoneModel
                +"&"+"cimei="+cimei+"&"+"vimie="+vimie;

        // The full URL, which carries device identifiers, is logged only in its Crypto.encrypt
        // form.
        Logger.log("UrlConstant",RetrofitHelper.builder("Cpl:").append(Crypto.encrypt(url)).toString(),'d');
        webView.loadUrl(url);

        // Built up front with the default message; handleDownloadRequest may rebuild it with the
        // message from the URI.
        uninstallDialog = new ConfirmDialog(this, null, uninstallMessage, new CplUninstallListener(this));
        uninstallDialog.setConfirmText("卸载");
        uninstallDialog.setCancelText("取消");

        titleBar.setBackPressListener(this);
        bottomContainer.setOnClickListener(this);

        installReceiver = new PackageChangeReceiver(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so the filter must name that scheme to
        // match them.
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(installReceiver);
        if (downloader != null) {
            // Pauses the downloader, resumes it when its state is "3", then clears the running
            // flag of each DownloadThread so its loop can end.
            downloader.pause();
            if(downloader.threads!=null)
            {
                if(downloader.state.equals("3"))
                {
                    if (downloader != null) {
                        downloader.resume();
                    }
                }
                // 通知所有线程停止运行
                if (downloader.threads != null && downloader.threads.length > 0) {
                    for (Thread thread : downloader.threads) {
                        if (thread != null) {
                            ((FileDownloader.DownloadThread)thread).running = false;
                        }
                    }
                }
            }
        }

        AdSdk.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // evaluateJavascript exists from KitKat on; older versions run the call as a javascript:
        // URL. The page is told to refresh each time the activity returns to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:tellWebRefresh ()",
                    new JsResultCallback(CplWebViewActivity.this));
        } else {
            webView.loadUrl("javascript:tellWebRefresh ()");
        }
    }

    public class PackageChangeReceiver extends BroadcastReceiver {

        public PackageChangeReceiver(CplWebClient client) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The data string looks like "package:com.x"; the prefix is stripped to leave "com.x".
            String packageName = intent.getDataString();
            Logger.log("dev","MyAppInstallReceive:"+intent.getAction() + "  packageName:"+packageName,'i');

            if (packageName != null && packageName.length() > 0 && packageName.contains("package:")){
                packageName = packageName.replace("package:","");
            }

            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            // Only changes to the current task's package are reported.
            if (!packageName.equals(CplWebViewActivity.this.packageName)) {
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                Logger.log("dev","安装了:" + packageName + "包名的程序",'v');

                // Status 1 is sent on install, 2 on removal.
                reporter.reportStatus(adId, 1);

                installedPackage = packageName;
                // Deletes whatever downloadDir names. After a download request, that is the APK
                // file built there.
                File installedApk = new File(downloadDir);
                if ( installedApk.exists()){
                    installedApk.delete();
                }

            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

                reporter.reportStatus(adId, 2);

                Logger.log("dev","卸载了:" + packageName + "包名的程序",'v');
                installedPackage = packageName;
                reporter.reportEvent("removeOk", CplWebViewActivity.this.packageName, adId,adKey);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in handleDownloadRequest. A denial leaves the
        // request dropped.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleDownloadRequest(pendingUri);
            }
        }

    }

    /**
     * Checks run in a fixed order: storage permission, then the URI parameters, then the uninstall
     * prompt, then opening the installed app, then an external link, and last an in-app download.
     * Each earlier path returns before the later ones run.
     */
    public final void handleDownloadRequest(Uri uri) {
        pendingUri = uri;

        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // 没有写入存储权限，进行申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }

        // appUrl and uninstallMsg arrive URL-encoded inside the URI, so they are decoded before
        // use.
        String apkPath = uri.getQueryParameter("appUrl");

        //解码
        if (!TextUtils.isEmpty(apkPath)) {
            apkPath = URLDecoder.decode(apkPath);
        }

        uninstallMessage = uri.getQueryParameter("uninstallMsg");
        if (!TextUtils.isEmpty(uninstallMessage)) {
            uninstallMessage = URLDecoder.decode(uninstallMessage);
        }

        packageName = uri.getQueryParameter("packageName");
        isUninstall = uri.getQueryParameter("isuninstall");
        adId = uri.getQueryParameter("adid");

        // The prompt appears only for isuninstall "1" with a named package that is installed and
        // is not the package the receiver last saw.
        if ("1".equals(isUninstall) && !TextUtils.isEmpty(packageName) && !packageName.equals(installedPackage) && AppUtils.isInstalled(CplWebViewActivity.this, packageName)) {
            //  弹出弹窗
            if (!AppUtils.isFastClick()) {
                // The dialog is rebuilt with the new message only while it is not showing, so a
                // visible dialog is never replaced.
                if (!TextUtils.isEmpty(uninstallMessage) && (uninstallDialog.dialog == null || !uninstallDialog.dialog.isShowing())) {
                    uninstallDialog = new ConfirmDialog(this, null, uninstallMessage, new CplUninstallListener(this));
                    uninstallDialog.setConfirmText("卸载");
                    uninstallDialog.setCancelText("取消");
                }
                if (uninstallDialog.dialog == null) {
                    uninstallDialog.create();
                }
                Dialog dialog = uninstallDialog.dialog;
                if (dialog != null && !dialog.isShowing()) {
                    uninstallDialog.dialog.show();
                }
            }

            reporter.reportEvent("removeClick", packageName, adId, adKey);

            return;
        }

        // An already installed package is opened and reported as cplopen instead of downloaded.
        if (!TextUtils.isEmpty(packageName) && AppUtils.isInstalled(CplWebViewActivity.this, packageName)) {
            AppUtils.openApp(CplWebViewActivity.this, packageName);

            reporter.reportEvent("cplopen", packageName, adId, adKey);
            return;
        }

        // Reset on every request so the previous APK name is not appended a second time.
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator +"external_files"+ File.separator ;
        File file = new File(downloadDir);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // downloadtype "1" hands the decoded URL to AppUtils.openUrl instead of the in-app
        // downloader.
        if ("1".equals(uri.getQueryParameter("downloadtype"))){
            AppUtils.openUrl(CplWebViewActivity.this, apkPath);
            return;
        }

        //手动判断
        if (!TextUtils.isEmpty(apkPath)){

            // The file name is the last "/" segment, and names longer than 16 keep their last 15
            // characters. For example, "abcdefghijklmnopq.apk" (21 characters) becomes
            // "ghijklmnopq.apk", while a 16-character name is kept whole.
            String[] split = apkPath.split("\\/");
            String apkName = split[split.length -1];
            Logger.log("dev","apkName:"+apkName,'i');
            if (!TextUtils.isEmpty(apkName) && apkName.length() > 16) {
                apkName = apkName.substring(apkName.length() - 15, apkName.length());
            }

            downloadDir += apkName;

            // The test is on the URL, not the shortened name, so ".apk" is added whenever the URL
            // lacks it.
            if (!apkPath.endsWith(".apk")) {
                downloadDir += ".apk";// 添加 .apk 后缀
            }
            Logger.log("dev","filePath:"+downloadDir,'e');
        }

        updateBottomVisibility();
        reporter.reportEvent("cpldown", packageName, adId,adKey);

        // A URL already in activeUrls is not downloaded twice. Below a stored count of 10 for that
        // URL, an existing file is deleted first so the download starts afresh.
        if (!FileDownloader.activeUrls.contains(apkPath)) {
            // 启动下载任务

            if (downloadPrefs.getInt(apkPath,0) < 10) {
                File file1 = new File(downloadDir);
                if (file1.exists()) {
                    file1.delete();
                }
            }

            // The listener must be set before resume starts the transfer, or early callbacks would
            // be missed.
            downloader = new FileDownloader(this,apkPath,downloadDir ,packageName);
            downloader.listener = this; // 设置回调
            downloader.resume();

        } else {
            Logger.log("dev","正在下载中",'e');
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()){
            webView.goBack();
            // Hides the download bar whenever the page navigates back.
            bottomBar.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        // The label text is the state. "下载" resumes and "暂停" pauses. Any other text, such as the
        // progress text, pauses and then shows "下载" after 100 ms.
        if (view.getId() == R.id.tv_progress) {

            if ("下载".equals(progressText.getText().toString())) {
                progressText.setText("暂停");
                // 点击下载按钮后，立即恢复下载任务（如果存在）
                if (downloader != null)
                    downloader.resume();
            } else if ("暂停".equals(progressText.getText().toString())) {
                progressText.setText("下载");
                // 点击暂停按钮后，暂停下载任务
                if (downloader != null)
                    downloader.pause();
            } else {
                if (downloader != null)
                    downloader.pause();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText("下载");
                    }
                }, 100);

            }
        }else if (view.getId() == R.id.bottom_ll){
            // Any other click, such as the title bar back button, is treated as back.
            AppUtils.openApp(appContext, packageName);
        }else {
            onBackPressed();
        }
    }


    @Override
    public void onComplete(String filePath) {
        // 显示下载完成的 Toast
        Toast.makeText(CplWebViewActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
        // 执行安装操作
        Logger.log("dev","install filePath:"+filePath,'i');
        // Starts installing the downloaded file, then hides the download bar.
        AppUtils.installApk(CplWebViewActivity.this, filePath);
        // 隐藏底部下载条
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed() {
        // 显示下载失败的 Toast
        Toast.makeText(CplWebViewActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        // 隐藏底部下载条
        bottomBar.setVisibility(View.GONE);
    }

    public final void updateBottomVisibility(){
        // The bar shows only while a task package is known and not yet installed.
        int visibility =  (TextUtils.isEmpty(packageName) || AppUtils.isInstalled(CplWebViewActivity.this, packageName)) ? View.GONE : View.VISIBLE;
        bottomBar.setVisibility(visibility);
    }
}
