/*
 * Intercepts navigations in the activity's WebView and treats URLs with the mdtec scheme as
 * commands from the page. It dispatches first on the URI host and then on substrings of the whole
 * URL. Commands read their arguments from query parameters through the activity's webModel and
 * change shared fields of the CpaWebActivity. They open pages or activities, build an AdTask and
 * request it from AdSdk, download and install an APK with DownloadManager, or drive display and
 * click reporting for Sg items. Other URLs that do not start with http go to the system as a view
 * intent, and http or https URLs get default WebView handling.
 */
package ad.init;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.drabevia.sdk.mduisdk.TbsWebActivity;
import com.drabevia.sdk.mduisdk.shouguan.VideoWebview;
import com.tmsdk.module.ad.StyleAdEntity;

import com.google.gson.Gson;
import ad.init.model.AdTask;
import ad.init.util.AppUtils;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CpaUrlClient extends WebViewClient {
    public final CpaWebActivity activity;

    public CpaUrlClient(CpaWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true whenever the URL is handled here, which covers every mdtec command, including
     * those that end early, and every URL not starting with http, so the WebView never loads these
     * itself; only URLs beginning with http reach the superclass.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("mdtec")) {
            if ("capItemClick".equals(uri.getHost())) {
                // On API 21 and later, if installing is possible but usage access is not granted,
                // the click only asks for that permission and does nothing else, so the user has
                // to click again afterwards; the same gate guards the bcpaItemClick, jumpNewPage,
                // jumpTbsPage and SGTaskReportOnClick commands.
                if (Build.VERSION.SDK_INT >= 21 && AppUtils.canInstall(activity.context) && !AppUtils.isPermissionGranted(activity.context)) {
                    activity.reporter.requestUsagesPermission();
                } else {
                    String type = activity.webModel.getParam(uri, "type");
                    // H5 items open a new CpaWebActivity in detail-page mode, with download_link
                    // as the page URL, the raw command URL, and duration and price as task time
                    // and reward; any other type shows the model's ad dialog for this URI.
                    if ("H5".equals(type)) {
                        Intent intent = new Intent(activity.context, CpaWebActivity.class);
                        intent.putExtra("mdtec_activity_url", activity.webModel.getParam(uri, "download_link"));
                        intent.putExtra("uri", url);
                        intent.putExtra("isH5DetailPage", true);
                        int duration = activity.webModel.getIntParam(uri, "duration");
                        intent.putExtra("taskTime", duration);
                        intent.putExtra("taskReward", activity.webModel.getParam(uri, "price"));
                        activity.startActivity(intent);
                    } else {
                        activity.webModel.showAdDialog(uri);
                    }
                }
            } else if ("bcpaItemClick".equals(uri.getHost())) {
                if (Build.VERSION.SDK_INT >= 21 && AppUtils.canInstall(activity.context) && !AppUtils.isPermissionGranted(activity.context)) {
                    activity.reporter.requestUsagesPermission();
                } else {
                    CpaWebModel webModel = activity.webModel;
                    AdTask task = new AdTask();
                    task.activities = webModel.getParam(uri, "activities");
                    task.name = webModel.getParam(uri, "name");
                    task.setUpdateInstall(webModel.getIntParam(uri, "is_update_install"));
                    task.duration = webModel.getIntParam(uri, "duration");
                    task.signDuration = webModel.getIntParam(uri, "sign_duration");
                    task.price = webModel.getParam(uri, "price");
                    task.uprice = webModel.getDoubleParam(uri, "uprice");
                    task.time = webModel.getParam(uri, "time");
                    task.exdw = webModel.getParam(uri, "exdw");
                    task.downloadType = webModel.getParam(uri, "downloadType");
                    webModel.getDoubleParam(uri, "usign_price_total");
                    task.signPriceTotalExdw = webModel.getParam(uri, "sign_price_total_exdw");
                    webModel.getDoubleParam(uri, "uprice_all");
                    webModel.getIntParam(uri, "downloaded");
                    webModel.getDoubleParam(uri, "exchange");
                    task.priceAllExdw = webModel.getParam(uri, "price_all_exdw");
                    task.from = webModel.getParam(uri, "from");
                    String id = webModel.getParam(uri, "id");
                    task.id = id;
                    task.description = webModel.getParam(uri, "description");
                    task.logo = webModel.getParam(uri, "logo");
                    task.downloadLink = webModel.getParam(uri, "download_link");
                    webModel.getParam(uri, "size");
                    String packageName = webModel.getParam(uri, "package_name");
                    task.packageName = packageName;
                    task.type = webModel.getParam(uri, "type");
                    task.priceDeep = webModel.getParam(uri, "price_deep");
                    task.activities = webModel.getParam(uri, "sign_activities");
                    Map<String, AdTask> taskMap = AdSdk.getInstance(webModel.activity).tasks;
                    Map packageMap = AdSdk.getInstance(webModel.activity).configs;
                    // A task is registered under its id only when the id is non-empty, and its
                    // package maps to an {id, from} entry only if the package has none yet; for
                    // example, clicks for package p with ids 5 and then 7 leave the configs entry
                    // for p at id 5, while tasks holds both.
                    if (!TextUtils.isEmpty(id)) {
                        taskMap.put(id, task);
                        if (!TextUtils.isEmpty(packageName) && !packageMap.containsKey(packageName)) {
                            HashMap<String, String> info = new HashMap<>();
                            info.put("id", id);
                            info.put("from", task.from);
                            packageMap.put(packageName, info);
                        }
                    }
                    Logger.log("CpaWebModel", "data:" + task.toString(), 'i');
                    // TaskRequestCallback receives the model, the activity and the built task, so
                    // it can handle the outcome of this request.
                    AdSdk.getInstance(activity).requestTask(activity, task, 1,
                            new TaskRequestCallback(webModel, activity, task));
                }
            } else {
                // Hosts not matched above are routed by substrings anywhere in the URL, tested in
                // this order with the first match winning, so openApp, getSGTask and the SGTask
                // hosts are reached only when none of loadNewPage, jumpNewPage or jumpTbsPage
                // occur in the URL.
                if (url.contains("loadNewPage")) {
                    // loadCount grows for every loadNewPage command, even when pageUrl is empty
                    // and nothing is loaded.
                    activity.loadCount += 1;
                    String param = activity.webModel.getParam(uri, "pageUrl");
                    if (!TextUtils.isEmpty(param)) {
                        activity.webView.loadUrl(param);
                    }
                } else if (url.contains("jumpNewPage")) {
                    String webUrl = activity.webModel.getParam(uri, "pageUrl");
                    // Text after the first "pageUrl=" in the raw URL replaces the parsed value, so
                    // a target with its own ? and & parts stays whole; for example,
                    // "...?pageUrl=a?b=1&c=2" yields "a?b=1&c=2", with only the text up to any
                    // second "pageUrl=" kept.
                    if (url.split("pageUrl=").length > 1) {
                        webUrl = url.split("pageUrl=")[1];
                    }
                    if (Build.VERSION.SDK_INT >= 21 && AppUtils.canInstall(activity.context) && !AppUtils.isPermissionGranted(activity.context)) {
                        activity.reporter.requestUsagesPermission();
                    } else {
                        AsoWebViewActivity.start(activity.context, webUrl, activity.webModel.getParam(uri, "title"), activity.webModel.getParam(uri, "isnews"));
                    }
                } else if (url.contains("jumpTbsPage")) {
                    if (Build.VERSION.SDK_INT >= 21 && AppUtils.canInstall(activity.context) && !AppUtils.isPermissionGranted(activity.context)) {
                        activity.reporter.requestUsagesPermission();
                    } else {
                        TbsWebActivity.start(activity.context, activity.webModel.getParam(uri, "pageUrl"), activity.webModel.getParam(uri, "title"), false);
                    }
                } else if ("openApp".equals(uri.getHost())) {
                    String packageName = activity.webModel.getParam(uri, "packageName");
                    String downloadLink = activity.webModel.getParam(uri, "download_link");
                    String apkName = activity.webModel.getParam(uri, "apk_name");
                    // With no package name the command does nothing; an installed package is
                    // launched, and otherwise an APK is installed from an earlier download or,
                    // when a link is given, downloaded now.
                    if (TextUtils.isEmpty(packageName)) {
                        return true;
                    } else if (AppUtils.isInstalled(activity.context, packageName)) {
                        AppUtils.openApp(activity.context, packageName);
                    } else {
                        if (!TextUtils.isEmpty(downloadLink)) {
                            // The file name joins taskId and apk_name; taskId 12 with apk_name
                            // game gives 12_game.apk under Download/external_files on external
                            // storage, which is the same place the download request writes to, so
                            // a later openApp finds the finished file and installs it directly.
                            String downLoadName = activity.taskId + "_" + apkName + ".apk";
                            activity.apkPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator + Environment.DIRECTORY_DOWNLOADS
                                    + File.separator + "external_files/" + downLoadName;
                            if (new File(activity.apkPath).exists()) {
                                if (!TextUtils.isEmpty(activity.apkPath)) {
                                    AppUtils.installApk(activity.context, activity.apkPath);
                                }
                                return true;
                            } else {
                                CpaWebActivity.showToast(activity, "正在下载");
                                // Any failure while building or enqueuing the request, including a
                                // link that cannot be parsed, ends in the catch below with a
                                // failure toast instead of a download.
                                try {
                                    DownloadManager.Request request = new DownloadManager.Request(
                                            Uri.parse(URLDecoder.decode(downloadLink)));
                                    request.setTitle("广告应用");
                                    request.setDescription("下载应用");
                                    request.allowScanningByMediaScanner();
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    request.setDestinationInExternalPublicDir(
                                            Environment.DIRECTORY_DOWNLOADS,
                                            "external_files/" + downLoadName);
                                    DownloadManager dm = (DownloadManager) activity
                                            .getSystemService(Context.DOWNLOAD_SERVICE);
                                    final long downloadId = dm.enqueue(request);
                                    AdSdk.getInstance(activity.context).downloadIds.put(downloadId, downLoadName);
                                    // Task type 104 keeps the progress layout hidden; every other
                                    // task type shows it during the download.
                                    if (activity.taskType != 104) {
                                        activity.progressLayout.setVisibility(View.VISIBLE);
                                    }
                                    // 设置一个广播监听
                                    IntentFilter intentFilter = new IntentFilter(
                                            DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                                    // Progress is first polled after 1000 ms and then every 800 ms
                                    // on the activity's handler, reposting as long as
                                    // downloadProgress stays below 100.
                                    activity.handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CpaWebActivity.updateDownloadProgress(activity, downloadId);
                                            if (activity.downloadProgress < 100) {
                                                activity.handler.postDelayed(this, 800);
                                            }
                                        }
                                    }, 1000);
                                    // The receiver ignores completions of other downloads; for its
                                    // own id it unregisters itself, hides the progress layout and
                                    // installs activity.apkPath only when AppUtils reports that
                                    // the download succeeded.
                                    activity.downloadReceiver = new BroadcastReceiver() {

                                        @Override
                                        public void onReceive(Context arg0, Intent intent) {
                                            long completeDownLoadId = intent.getExtras()
                                                    .getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                                            // 当所监听的下载任务完成后会走以下流程
                                            if (completeDownLoadId == downloadId) {
                                                try {
                                                    // unregisterReceiver throws if the receiver is no
                                                    // longer registered; catching that lets the
                                                    // completion handling still run.
                                                    activity.unregisterReceiver(this);
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
                                                }
                                                activity.progressLayout.setVisibility(View.GONE);
                                                if (AppUtils.downloadSucceeded(arg0, downloadId)) {
                                                    Logger.log("CpaWebActivity", "下载成功:" + activity.apkPath,
                                                            'e');
                                                    AppUtils.installApk(activity.context, activity.apkPath);
                                                }
                                            }
                                        }
                                    };
                                    activity.registerReceiver(activity.downloadReceiver, intentFilter);
                                } catch (Exception throwable) {
                                    Logger.log("CpaWebActivity", "DownloadManager.Request (Throwable)" + throwable.getMessage(),
                                            'e');
                                    CpaWebActivity.showToast(activity, "下载失败");
                                }
                            }

                        }
                    }
                } else if ("getSGTask".equals(uri.getHost())) {
                    CpaWebActivity.fetchSgTasks(activity);
                } else if ("SGTaskReportOnClick".equals(uri.getHost())) {
                    if (Build.VERSION.SDK_INT >= 21 && AppUtils.canInstall(activity.context) && !AppUtils.isPermissionGranted(activity.context)) {
                        activity.reporter.requestUsagesPermission();
                    } else {
                        // The clicked item is identified by mUniqueKey, and the ad entity and ad
                        // bean for that key come from the activity's own lookups.
                        activity.pendingKey = "";
                        activity.uniqueKey = activity.webModel.getParam(uri, "mUniqueKey");
                        StyleAdEntity adEntity = activity.getAdEntity(activity.uniqueKey);
                        // Clicking a different item than last time resets errorCount; if a handler
                        // exists, its pending work is dropped unless the new entity's package
                        // equals the activity's packageName, in which case the progress layout is
                        // shown instead, and refreshed becomes false.
                        if (!activity.uniqueKey.equals(activity.lastUniqueKey)) {
                            activity.errorCount = 0;
                            if (activity.handler != null) {
                                if (adEntity != null && adEntity.mPkgName.equals(activity.packageName)) {
                                    activity.progressLayout.setVisibility(View.VISIBLE);
                                } else {
                                    activity.handler.removeCallbacksAndMessages(null);
                                }
                                activity.refreshed = false;
                            }
                        }
                        activity.lastUniqueKey = activity.uniqueKey;
                        activity.adBean = activity.getAdBean(activity.uniqueKey);
                        // A key without an ad bean shows a toast and stops; otherwise a positive
                        // bean duration overrides taskDuration and the bean is stored through
                        // AdTaskHelper before its order id is taken.
                        if (activity.adBean == null) {
                            CpaWebActivity.showToast(activity, "订单id异常：" + activity.uniqueKey);
                            return true;
                        } else {
                            if (activity.adBean.getDuration() > 0) {
                                activity.taskDuration = activity.adBean.getDuration();
                            }
                            AdTaskHelper.storeAdBean(activity.adBean);
                            Logger.log("CpaWebActivity",
                                    "mUniqueKey:" + activity.uniqueKey + "  orderId:" + activity.adBean.getOrder_id(),
                                    'e');
                        }
                        activity.orderId = activity.adBean.getOrder_id();
                        // Without an ad entity the click still sets orderId and stores the bean,
                        // but reports neither display nor click.
                        if (adEntity == null) {
                            return true;
                        }
                        activity.adManager.onAdDisplay(adEntity);
                        activity.reporter.sendMonitor("onAdDisplay", adEntity, activity.adBean.getTask_type(), "", activity.orderId);
                        Logger.log("CpaWebActivity", "展示mAdManager.onAdDisplay", 'e');
                        // For type 103 the click is reported right after the display, and
                        // reportTask(103) runs once for an onAdDisplay entry in displayEvents and
                        // again for an onAdClick entry, so a list with both produces two reports;
                        // an installed app goes to handleAdClick, otherwise the download dialog
                        // opens.
                        if (activity.adBean.getTask_type() == 103) {
                            activity.taskType = 103;
                            activity.adManager.onAdClick(adEntity);
                            activity.reporter.sendMonitor("onAdClick", adEntity, activity.taskType, "", activity.orderId);
                            Logger.log("CpaWebActivity", "点击mAdManager.onAdClick", 'e');
                            if (activity.displayEvents.contains("onAdDisplay")) {
                                activity.reportTask(103);
                            }
                            if (AppUtils.isInstalled(activity.context, activity.adBean.getMPkgName())) {
                                CpaWebActivity.handleAdClick(activity, adEntity, 103);
                            } else {
                                activity.showDownloadDialog(adEntity, "下载应用", "广告应用", activity.taskType);
                            }
                            if (activity.displayEvents.contains("onAdClick")) {
                                activity.reportTask(103);
                            }
                        } else if (activity.adBean.getTask_type() == 104) {
                            activity.taskType = 104;
                            // The video page URL is the stored cpah5_url up to its first "?", with
                            // "video?params=" appended directly and no separator added, followed
                            // by the URL-encoded JSON of adBean; a stored value of "base/?x=1"
                            // gives "base/video?params=" plus that JSON.
                            String basePath1 = PrefsHelper.getInstance(activity.context).prefs
                                    .getString("cpah5_url", "").split("\\?")[0] + "video?params=";
                            String urlViewo = new StringBuilder(basePath1).append(URLEncoder.encode(new Gson().toJson(activity.adBean)))
                                    .toString();
                            Logger.log("CpaWebActivity", "urlViewo:" + urlViewo, 'e');
                            VideoWebview.openVideoWebView(activity.context, urlViewo, activity.videoTitle);
                            if (activity.clickEvents.contains("onAdClick")) {
                                activity.reportTask(104);
                            }
                            // The task receiver is created and registered only while the field is
                            // null, for the SUBMIT_TASK, DOWNLOAD_H5 and jumpNewPage actions, and
                            // later clicks reuse it.
                            if (activity.taskReceiver == null) {
                                IntentFilter filter = new IntentFilter();
                                filter.addAction("SUBMIT_TASK");
                                filter.addAction("DOWNLOAD_H5");
                                filter.addAction("jumpNewPage");
                                activity.taskReceiver = activity.new TaskReceiver();
                                activity.registerReceiver(activity.taskReceiver, filter);
                            }
                        }
                    }
                } else if ("SGTaskItemDisplay".equals(uri.getHost())) {
                    // Display of an Sg item has no permission gate and leaves lastUniqueKey,
                    // errorCount and the handler alone; it reports the display and, for type 103,
                    // reports the task when displayEvents contains onAdDisplay.
                    activity.uniqueKey = activity.webModel.getParam(uri, "mUniqueKey");
                    StyleAdEntity adEntity = activity.getAdEntity(activity.uniqueKey);
                    activity.adBean = activity.getAdBean(activity.uniqueKey);
                    if (activity.adBean == null) {
                        CpaWebActivity.showToast(activity, "订单id异常：" + activity.uniqueKey);
                        return true;
                    }
                    activity.orderId = activity.adBean.getOrder_id();
                    activity.adManager.onAdDisplay(adEntity);
                    activity.reporter.sendMonitor("onAdDisplay", adEntity, activity.adBean.getTask_type(), "", activity.orderId);
                    Logger.log("CpaWebActivity", "展示mAdManager.onAdDisplay", 'e');

                    Logger.log("CpaWebActivity", "mUniqueKey:" + activity.uniqueKey + "  orderId:" + activity.adBean.getOrder_id(),
                            'e');
                    activity.orderId = activity.adBean.getOrder_id();
                    if (activity.adBean == null) {
                        return true;
                    }
                    if (activity.adBean.getTask_type() == 103) {
                        if (activity.displayEvents.contains("onAdDisplay")) {
                            activity.reportTask(103);
                        }
                    }
                }
            }
        } else if (!url.startsWith("http")) {
            // URLs not starting with http open through an ACTION_VIEW intent in a new task; if
            // starting it fails, the exception is only printed and the URL still counts as
            // handled.
            try {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
