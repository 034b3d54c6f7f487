package ad.init;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.init.util.PrefsHelper;

/** Inits the SDK as the login code does; waits on the app's threads. */
final class TaskWallTestSupport {
    static void initSdk(Activity activity) throws Exception {
        if (AdSdk.instance != null && AdSdk.instance.timer != null) AdSdk.instance.timer.cancel();
        AdSdk.instance = null;
        PrefsHelper.instance = null;
        final CountDownLatch done = new CountDownLatch(1);
        AdSdk.getInstance(activity).init(activity, "1", "7", "key", "imei7", new ResultCallback() {
            @Override
            public void onSuccess(String result) { done.countDown(); }

            @Override
            public void onFailure(String msg) { throw new AssertionError(msg); }
        });
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("init timed out");
    }

    /** The first link of a page with the mdtec:// command, tapped as the page's web view hands it on. */
    static void tap(android.webkit.WebView web, String page, String command) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"(mdtec://" + command + "[^\"]*)\"").matcher(page);
        if (!m.find()) throw new AssertionError(page);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1).replace("&amp;", "&"));
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The system's part of a download: the request's file fetched into its destination, then reported complete. */
    static void completeDownload(Application app, long id) throws Exception {
        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        byte[] apk = fetch(request.getUri().toString()).getBytes();
        java.io.File dest = new java.io.File(request.getDestination().getPath());
        dest.getParentFile().mkdirs();
        java.nio.file.Files.write(dest.toPath(), apk);
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length);
        request.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /** The path of the APK whose install the app asks of the system next. */
    static String installAsked(Application app) throws Exception {
        String[] path = new String[1];
        cn.torlador.idol.Start.until(() -> {
            android.content.Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) path[0] = next.getData().getPath();
            return path[0] != null;
        });
        return path[0];
    }

    /** Storage as on a device: permission granted, the public folders under the external storage. */
    static void grantStorage(Application app) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        try { // FileProvider keeps the roots of an earlier test's storage
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }
}
