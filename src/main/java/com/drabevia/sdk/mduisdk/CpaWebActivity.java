package com.drabevia.sdk.mduisdk;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.drabevia.sdk.mduisdk.customview.TitleBar;
import com.drabevia.sdk.mduisdk.shouguan.SgConstant;
import com.drabevia.sdk.mduisdk.shouguan.ShougunaUtil;
import com.drabevia.sdk.mduisdk.shouguan.bean.ShouGuanAdBean;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.coin.CoinManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import ad.init.CoinTaskFetcher;
import ad.init.CpaMessageHandler;
import ad.init.CpaUrlClient;
import ad.init.CpaWebModel;
import ad.init.AdDownloadCompleteReceiver;
import ad.init.ResultCallback;
import ad.init.SgTaskCallback;
import ad.init.TaskQueue;
import ad.init.ToastRunnable;
import ad.init.WebViewActivity;
import ad.init.util.AppUtils;
import ad.init.util.Crypto;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import ad.init.util.Signer;
import app.api.BaseUrl;
import c.e.a.util.core.ClickUtils;
import cn.torlador.idol.R;

/**
 * The CPA task wall: the page lists the tasks (pref cpah5_url, or mdtec_activity_url for a detail
 * page) and sends its mdtec:// commands to CpaUrlClient. Also hosts the coin (ShouGuan) tasks.
 */
public class CpaWebActivity extends WebViewActivity {
    public Context context;
    public CoinManager taskApi;
    public ShougunaUtil reporter;
    public AdManager adManager;
    public CpaWebModel webModel;
    public WebView webView;
    public Handler handler;
    public ArrayList coinTaskTypes;
    public List<ShouGuanAdBean> taskList;
    public List<String> callbacks = new ArrayList<>(), displayEvents = new ArrayList<>(), clickEvents = new ArrayList<>(),
            monitorEvents = new ArrayList<>();
    public String orderId = "", uniqueKey = "", lastUniqueKey = "", pendingKey = "", packageName = "", apkPath = "",
            videoTitle = "视频任务", taskCategory = "";
    public int taskType, sgTag, errorCount, taskDuration, openTime, activeState, loadCount, downloadProgress;
    public boolean scanning, refreshed;
    public ShouGuanAdBean adBean;
    public Object taskId = "";
    public View progressLayout, tipView;
    public ProgressBar progressBar;
    public BroadcastReceiver downloadReceiver, taskReceiver, packageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdtec_ui_activity_cpa_web);
        context = this;
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText(PrefsHelper.getInstance(this).getStringOr("metec_cpa_title", "应用任务"));
        titleBar.setBackPressListener(v -> onBackPressed());
        webView = findViewById(R.id.web_cpa);
        progressLayout = findViewById(R.id.mdtec_ll_progress);
        progressBar = findViewById(R.id.mdtec_progressbar);
        tipView = findViewById(R.id.tv_toast_tip);
        taskDuration = getIntent().getIntExtra("taskTime", 0);
        webModel = new CpaWebModel(this);
        reporter = new ShougunaUtil(this);
        adManager = reporter.getAdManager();
        taskApi = reporter.getCoinManager(this);
        handler = new CpaMessageHandler(this);
        initWebSettingForWebkit(webView, findViewById(R.id.progressBar1));
        webView.setWebViewClient(new CpaUrlClient(this));
        String url = getIntent().getStringExtra("mdtec_activity_url");
        if (TextUtils.isEmpty(url)) {
            String base = PrefsHelper.getInstance(this).getStringOr("cpah5_url", "https://cpah5.adplatform.example/?");
            String query = "cid=" + PrefsHelper.getInstance(this).getString("app_id") + "&cuid="
                    + PrefsHelper.getInstance(this).getString("user_id") + "&imei=" + ClickUtils.getImei(this)
                    + "&time=" + System.currentTimeMillis();
            url = base + query + "&sign=" + Signer.sign(query + PrefsHelper.getInstance(this).getString("app_key"))
                    + "&token=" + PrefsHelper.getInstance(this).getString("token") + "&sdkversion=2.3.3.11";
        }
        webView.loadUrl(BaseUrl.of(url));
    }

    public static void showToast(CpaWebActivity activity, String text) {
        activity.runOnUiThread(new ToastRunnable(activity, text));
    }

    /** Asks the server for the user's coin tasks of the types TMSDK offers. */
    public static void fetchSgTasks(CpaWebActivity activity) {
        TaskQueue.execute(new CoinTaskFetcher(activity));
    }

    public static void showCoinTasks(CpaWebActivity activity, ArrayList types) {
        String text = "cid=" + PrefsHelper.getInstance(activity).getString("app_id") + "&cuid="
                + PrefsHelper.getInstance(activity).getString("user_id") + "&imei=" + ClickUtils.getImei(activity)
                + "&accountId=" + PrefsHelper.getInstance(activity).getInt("account_id") + "&types=" + types;
        ClickUtils.post(SgConstant.USER_TASK_URL, "sign=" + URLEncoder.encode(Crypto.encrypt(text)) + "&sdkversion=2.3.3.11",
                new SgTaskCallback(activity));
    }

    public static void onSgTaskFailed(CpaWebActivity activity) {
        activity.errorCount++;
        showToast(activity, "获取任务失败，请稍后再试");
    }

    public void resetTasks() {
        taskList = null;
        callJs("receiveSGTask({\"data\":[]})");
    }

    public ShouGuanAdBean getAdBean(String key) {
        if (taskList != null) {
            for (ShouGuanAdBean bean : taskList) {
                if (key != null && key.equals(bean.mUniqueKey)) return bean;
            }
        }
        return null;
    }

    public StyleAdEntity getAdEntity(String key) {
        ShouGuanAdBean bean = getAdBean(key);
        if (bean == null) return null;
        StyleAdEntity entity = new StyleAdEntity();
        entity.mPkgName = bean.mPkgName;
        entity.mUniqueKey = bean.mUniqueKey;
        return entity;
    }

    /** Submits the current coin task (103 app, 104 video) as done. */
    public void reportTask(int type) {
        String text = "cid=" + PrefsHelper.getInstance(this).getString("app_id") + "&cuid="
                + PrefsHelper.getInstance(this).getString("user_id") + "&order_id=" + orderId + "&mUniqueKey=" + uniqueKey
                + "&task_type=" + type + "&openTime=" + openTime;
        ClickUtils.post(SgConstant.SUBMIT_TASK_URL, "sign=" + URLEncoder.encode(Crypto.encrypt(text)) + "&sdkversion=2.3.3.11",
                new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        activeState = 1;
                        refreshTaskState();
                    }

                    @Override
                    public void onFailure(String msg) {
                        reporter.uploadErrorCode(-1, "sgtask.submitbatchtask", "" + taskType, orderId, sgTag, uniqueKey, openTime);
                    }
                });
    }

    /** Opens the installed app of a coin task and starts counting its time in front. */
    public static void handleAdClick(CpaWebActivity activity, StyleAdEntity entity, int type) {
        activity.packageName = entity.mPkgName;
        activity.openTime = 0;
        AppUtils.openApp(activity, entity.mPkgName);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = entity;
        message.arg2 = type;
        activity.handler.removeMessages(1);
        activity.handler.sendMessageDelayed(message, 1000);
    }

    /** Asks before downloading a coin task's app, then downloads it with the DownloadManager. */
    public void showDownloadDialog(final StyleAdEntity entity, String title, String message, final int type) {
        final ShouGuanAdBean bean = getAdBean(uniqueKey);
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (bean == null || TextUtils.isEmpty(bean.mDownloadUrl)) return;
                        String apkName = entity.mPkgName + ".apk";
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(BaseUrl.of(bean.mDownloadUrl)));
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "external_files/" + apkName);
                        long id = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                        packageName = entity.mPkgName;
                        progressLayout.setVisibility(View.VISIBLE);
                        downloadReceiver = new AdDownloadCompleteReceiver(CpaWebActivity.this, id, apkName, entity, type);
                        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                        AppUtils.registerExported(CpaWebActivity.this, downloadReceiver, filter);
                        new ad.init.ProgressPoller(CpaWebActivity.this, id).run();
                    }
                }).setNegativeButton("取消", null).show();
    }

    public static void updateDownloadProgress(CpaWebActivity activity, long downloadId) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            activity.downloadProgress = status == DownloadManager.STATUS_SUCCESSFUL ? 100 : total > 0 ? (int) (done * 100 / total) : 0;
            if (status == DownloadManager.STATUS_FAILED) {
                activity.downloadProgress = 100;
            }
            activity.progressBar.setProgress(activity.downloadProgress);
            if (activity.downloadProgress >= 100) {
                activity.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    public void refreshTaskState() {
        callJs("refreshTaskState()");
    }

    public void callJs(final String js) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log("CpaWebActivity", "callJs " + js, 'i');
                webView.evaluateJavascript("javascript:" + js, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadCount > 0 || refreshed) {
            refreshTaskState();
        }
        refreshed = true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        for (BroadcastReceiver r : new BroadcastReceiver[]{downloadReceiver, taskReceiver, packageReceiver}) {
            try {
                if (r != null) unregisterReceiver(r);
            } catch (Exception ignored) {
            }
        }
    }

    /** Commands broadcast by the video task page. */
    public class TaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if ("SUBMIT_TASK".equals(action)) {
                reportTask(104);
            } else if ("DOWNLOAD_H5".equals(action)) {
                StyleAdEntity entity = getAdEntity(uniqueKey);
                if (entity != null) showDownloadDialog(entity, "下载应用", "广告应用", 104);
            } else if ("jumpNewPage".equals(action)) {
                AsoWebViewActivity.start(ctx, intent.getStringExtra("pageUrl"), intent.getStringExtra("title"), "0");
            }
        }
    }
}
