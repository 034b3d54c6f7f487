package ad.init;

import static ad.init.TaskWallTestSupport.completeDownload;
import static ad.init.TaskWallTestSupport.fetch;
import static ad.init.TaskWallTestSupport.installAsked;
import static cn.torlador.idol.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.drabevia.sdk.mduisdk.shouguan.VideoWebview;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import stub.TaskWallEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CpaTaskWallTest {

    /** A CPA task listed by the wall is taken, its APK downloaded with progress, installed, used and reported done. */
    @Test
    public void cpaTaskRunsFromListToReportedDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskWallTestSupport.grantStorage(app);
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        AdSdk.getInstance(app).timer.cancel(); // the test ticks the monitor itself
        CpaWebActivity wall = Robolectric.buildActivity(CpaWebActivity.class).setup().get();
        WebView webView = wall.findViewById(cn.torlador.idol.R.id.web_cpa);

        // the page the wall loads lists the tasks as mdtec:// links
        String page = fetch(shadowOf(webView).getLastLoadedUrl());
        Matcher link = Pattern.compile("href=\"(mdtec://bcpaItemClick[^\"]*id=101[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1).replace("&amp;", "&"));

        // taken: the download is queued from the stub server and its progress shown
        AdSdk sdk = AdSdk.getInstance(app);
        until(() -> sdk.timestamps.containsKey("com.example.reader") && wall.progressLayout.getVisibility() == View.VISIBLE);
        long id = sdk.timestamps.get("com.example.reader");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        request.setTotalSize(200);
        request.setBytesSoFar(100);
        until(() -> wall.progressBar.getProgress() == 50);
        completeDownload(app, id);
        until(() -> wall.progressLayout.getVisibility() == View.GONE);
        assertTrue(installAsked(app).endsWith("/Demo Reader.apk"));

        // the system installs it; the app is then used in front for the task's time
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.reader";
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reader")));
        List<String> steps = TaskWallEndpoints.steps.computeIfAbsent("7/101", k -> new java.util.ArrayList<>());
        until(() -> steps.contains("4"));
        TaskMonitorTask monitor = new TaskMonitorTask(app);
        for (int tick = 0; tick < 12 && !steps.contains("5"); tick++) {
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                    "com.example.reader", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
            monitor.run();
            Thread.sleep(100);
        }
        until(() -> steps.contains("5"));
        assertEquals(List.of("2", "3", "4", "7", "1", "5"), steps);
    }

    /** The wall's coin-task link lists the user's ShouGuan tasks; the video one is opened, submitted from its page, done on the server and no longer listed. */
    @Test
    public void coinTaskIsListedWatchedSubmittedAndGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskWallTestSupport.grantStorage(app);
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        CpaWebActivity wall = Robolectric.buildActivity(CpaWebActivity.class).setup().get();
        String page = fetch(shadowOf(wall.webView).getLastLoadedUrl());
        TaskWallTestSupport.tap(wall.webView, page, "getSGTask");
        until(() -> wall.taskList != null && wall.taskList.size() == 2);
        // the app task (103): its dialog's 下载 fetches the APK with the progress row, then the install is offered
        shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, "mdtec://SGTaskReportOnClick?mUniqueKey=sg_app");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> wall.downloadReceiver instanceof AdDownloadCompleteReceiver && wall.progressLayout.getVisibility() == View.VISIBLE);
        completeDownload(app, ((AdDownloadCompleteReceiver) wall.downloadReceiver).downloadId);
        assertEquals("/mdtec_downloads/com.example.coinapp.apk", installAsked(app));
        assertEquals(104, wall.getAdBean("sg_video").getTask_type());
        shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, "mdtec://SGTaskReportOnClick?mUniqueKey=sg_video");
        VideoWebview video = Robolectric.buildActivity(VideoWebview.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        TaskWallTestSupport.tap(video.webView, fetch(shadowOf(video.webView).getLastLoadedUrl()), "SUBMIT_TASK");
        until(() -> TaskWallEndpoints.sgDone.getOrDefault("7", java.util.Set.of()).contains("sg_video") && wall.activeState == 1);
        TaskWallTestSupport.tap(wall.webView, page, "getSGTask");
        until(() -> wall.taskList.size() == 1 && wall.getAdBean("sg_video") == null);
    }

    /** The page's openApp command downloads an app that is not installed, offers its install, and opens it once installed. */
    @Test
    public void openAppDownloadsOffersTheInstallThenOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskWallTestSupport.grantStorage(app);
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        CpaWebActivity wall = Robolectric.buildActivity(CpaWebActivity.class).setup().get();
        String command = "mdtec://openApp?packageName=com.example.reader&apk_name=reader&download_link="
                + java.net.URLEncoder.encode(System.getProperty("idol.server") + "apk/com.example.reader.apk", "UTF-8");
        shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, command);
        until(() -> AdSdk.getInstance(app).downloadIds.containsValue("_reader.apk") && wall.progressLayout.getVisibility() == View.VISIBLE);
        for (java.util.Map.Entry<Long, String> download : AdSdk.getInstance(app).downloadIds.entrySet()) {
            if (download.getValue().equals("_reader.apk")) completeDownload(app, download.getKey());
        }
        assertEquals("/mdtec_downloads/_reader.apk", installAsked(app));
        until(() -> wall.progressLayout.getVisibility() == View.GONE);

        android.content.ComponentName main = new android.content.ComponentName("com.example.reader", "com.example.reader.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, new android.content.IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, command);
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
