package ad.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;

import com.drabevia.sdk.mduisdk.TipActivity;
import com.drabevia.sdk.mduisdk.shouguan.ShougunaUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    /** The usage-access dialog opens the settings and the guide, then checks the access on "设置好了". */
    @Test
    public void usageAccessDialogGuidesThenChecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccess";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);

        ad.init.util.PrefsHelper.instance = null;
        ad.init.util.PrefsHelper.getInstance(activity).prefs.edit().putString("app_name", "idol").commit();
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        ShougunaUtil util = new ShougunaUtil(activity);
        util.requestUsagesPermission();
        assertEquals("请开启idol有权查看使用情况权限", util.dialog.describeView.getText().toString());

        util.dialog.downloadButton.performClick();
        Intent tip = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals("设置好了", util.dialog.downloadButton.getText().toString());

        util.dialog.downloadButton.performClick();
        assertEquals("还没有设置好哦", ShadowToast.getTextOfLatestToast());
        assertFalse(util.dialog.dialog.isShowing());
    }
}
