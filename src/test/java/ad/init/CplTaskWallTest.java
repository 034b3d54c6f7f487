package ad.init;

import static ad.init.TaskWallTestSupport.fetch;
import static cn.torlador.idol.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.drabevia.sdk.mduisdk.CplWebViewActivity;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.TaskWallEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CplTaskWallTest {

    /** The game wall's download command fetches the APK with progress, asks to install it, and the install is reported. */
    @Test
    public void gameIsDownloadedInstalledAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskWallTestSupport.grantStorage(app);
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        CplWebViewActivity wall = Robolectric.buildActivity(CplWebViewActivity.class).setup().get();
        WebView webView = wall.webView;

        String page = fetch(shadowOf(webView).getLastLoadedUrl());
        Matcher link = Pattern.compile("href=\"(mdtec://download[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
        assertEquals(View.VISIBLE, wall.bottomBar.getVisibility());

        until(() -> wall.bottomBar.getVisibility() == View.GONE);
        assertEquals("当前进度 ：100 %", wall.progressText.getText().toString());
        assertTrue(new File(wall.downloadDir).length() > 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.cpl")));
        until(() -> TaskWallEndpoints.records.stream().anyMatch(r -> r.startsWith("cpl:") && r.contains("status=1") && r.contains("adid=201")));
    }
}
