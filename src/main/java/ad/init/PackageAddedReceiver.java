/*
 * Handles the system package-added broadcast. It strips the "package:" prefix from the data string
 * and rebroadcasts the bare name under the action PACKAGE_ADDED. When AdSdk's configs hold an
 * entry for that package with a non-empty id, it queues an install-complete report with code "4".
 * After that it detects the ROM once, caching the name and version in ClickUtils' static fields,
 * and opens the new app unless the ROM is VIVO.
 */
package ad.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

import ad.init.util.AppUtils;
import ad.init.util.Logger;
import c.e.a.util.core.ClickUtils;

public class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            String packageName = intent.getDataString();
            if (packageName != null && packageName.length() > 0 && packageName.contains("package:")) {
                packageName = packageName.replace("package:", "");
            }
            Logger.log("AppInstallReceiver", "安装了:" + packageName + "包名的程序", 'i');
            Intent intent1 = new Intent();
            // Sent for every install, whether or not the package is a configured ad.
            intent1.setAction("PACKAGE_ADDED");
            intent1.putExtra("packageName", packageName);
            context.sendBroadcast(intent1);

            if (packageName != null) {
                Map<String, String> adMap = AdSdk.getInstance(context).configs.get(packageName);
                if (adMap != null) {//配置的安装
                    String adId = adMap.get("id");
                    String fromposition = adMap.get("from");
                    if (!TextUtils.isEmpty(adId)) {
                        Logger.log("mdsdk", "submit code 安裝完成4", 'v');
                        // When the config entry has no "from", AdSdk.from is used instead.
                        TaskQueue.execute(new ReportTask(context, adId, "4", fromposition==null?AdSdk.from:fromposition, packageName));

                        // 识别系统ROM，非VIVO时打开已安装的应用
                        String sysName = ClickUtils.romName;
                        // Detection runs only while ClickUtils.romName is null. Properties are
                        // probed in a fixed order and the first non-empty one wins, so a device
                        // exposing both the MIUI and EMUI properties counts as MIUI.
                        if (sysName == null) {
                            ClickUtils.romVersion = ClickUtils.getSystemProperty("ro.miui.ui.version.name");
                            if (!TextUtils.isEmpty(ClickUtils.romVersion)) {
                                sysName = ClickUtils.romName = "MIUI";
                            } else {

                                ClickUtils.romVersion = ClickUtils.getSystemProperty("ro.build.version.emui");
                                if (!TextUtils.isEmpty(ClickUtils.romVersion)) {
                                    sysName = ClickUtils.romName = "EMUI";
                                } else {
                                    ClickUtils.romVersion = ClickUtils.getSystemProperty("ro.build.version.opporom");
                                    if (!TextUtils.isEmpty(ClickUtils.romVersion)) {
                                        sysName = ClickUtils.romName = "OPPO";
                                    } else {
                                        ClickUtils.romVersion = ClickUtils.getSystemProperty("ro.vivo.os.version");
                                        if (!TextUtils.isEmpty(ClickUtils.romVersion)) {
                                            sysName = ClickUtils.romName = "VIVO";
                                        } else {
                                            ClickUtils.romVersion = ClickUtils.getSystemProperty("ro.smartisan.version");
                                            if (!TextUtils.isEmpty(ClickUtils.romVersion)) {
                                                sysName = ClickUtils.romName = "SMARTISAN";
                                            } else {
                                                // With no known property, a Build.DISPLAY containing
                                                // FLYME in any case marks Flyme. Otherwise the
                                                // upper-cased manufacturer becomes the name and the
                                                // version is "unknown".
                                                ClickUtils.romVersion = Build.DISPLAY;
                                                if (ClickUtils.romVersion.toUpperCase().contains("FLYME")) {
                                                    sysName = ClickUtils.romName = "FLYME";
                                                } else {
                                                    ClickUtils.romVersion = "unknown";
                                                    sysName = ClickUtils.romName = Build.MANUFACTURER.toUpperCase();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The manufacturer fallback also matches: a manufacturer of "vivo" becomes
                        // "VIVO" and the app is not opened.
                        if (!sysName.equals("VIVO")) {
                            AppUtils.openApp(context, packageName);
                        }
                    }
                }
            }
        }
    }
}
