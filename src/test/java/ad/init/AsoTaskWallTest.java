package ad.init;

import static ad.init.TaskWallTestSupport.fetch;
import static cn.torlador.idol.Start.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.drabevia.sdk.mduisdk.CpaWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.TaskWallEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AsoTaskWallTest {

    /** The CPA wall's link opens the ASO page; its task goes to the store, the install and the time in the app are reported. */
    @Test
    public void asoTaskIsTakenInstalledAndTimed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        CpaWebActivity wall = Robolectric.buildActivity(CpaWebActivity.class).setup().get();
        TaskWallTestSupport.tap(wall.webView, fetch(shadowOf(wall.webView).getLastLoadedUrl()), "jumpNewPage");
        Intent open = shadowOf(wall).getNextStartedActivity();
        AsoWebViewActivity aso = Robolectric.buildActivity(AsoWebViewActivity.class, open).setup().get();
        assertEquals(System.getProperty("idol.server") + "mdtec/aso", shadowOf(aso.webView).getLastLoadedUrl());

        TaskWallTestSupport.tap(aso.webView, fetch(shadowOf(aso.webView).getLastLoadedUrl()), "asoTask");
        assertEquals("market://details?id=com.example.aso", shadowOf(aso).getNextStartedActivity().getDataString());

        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                "com.example.aso", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.aso")));
        until(() -> aso.taskStatus == 3);
        until(() -> TaskWallEndpoints.records.stream().filter(r -> r.startsWith("aso:") && r.contains("taskid=301")).count() == 2);
    }
}
