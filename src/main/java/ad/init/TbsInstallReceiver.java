package ad.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ad.init.util.Logger;

import com.drabevia.sdk.mduisdk.TbsWebActivity;

/**
 * Install broadcast for the page. It strips the "package:" prefix, sends message 1 to the activity
 * handler, stores the package as title and reports "install".
 */
public class TbsInstallReceiver extends BroadcastReceiver {
    public final TbsWebActivity activity;

    public TbsInstallReceiver(TbsWebActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the intent has no data, title is set to null and null is logged.
        String packageName = intent.getDataString();
            if (packageName != null) {
            if (packageName.length() > 0 && packageName.contains("package:")) {
                packageName = packageName.replace("package:", "");
            }
        }
        Logger.log("TbsWebActivity","安装了:" + packageName + "包名的程序", 'i');
        activity.handler.sendEmptyMessage(1);
        Logger.log("TbsWebActivity","sendMessageDelayed", 'e');
        activity.title = packageName;
        activity.pageReporter.reportMonitor(activity.domain, activity.adKey, "install", null);
    }
}
