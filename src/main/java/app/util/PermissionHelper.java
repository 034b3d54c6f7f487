/*
 * Rate-limits a runtime permission prompt using state stored in MMKV. It records when and how
 * often it has asked, and requests phone-state, storage and location permissions only when the
 * limits allow.
 */
package app.util;

import android.app.Activity;
import android.os.Build;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static boolean permissionsRequested;

    public static final boolean requestPermissionsIfNeeded(Activity activity) {
        // A null activity is rejected by the Kotlin check.
        if (activity != null) {
            // Runtime permission requests start at API 23, so older versions return false without
            // asking.
            if (Build.VERSION.SDK_INT < 23) {
                return false;
            }
            long j = MMKV.defaultMMKV().getLong("MMKV_LAST_REQUEST_PERMISSION_TIME", 0);
            int i = MMKV.defaultMMKV().getInt("MMKV_REQUEST_PERMISSION_COUNT", 0);
            // At most three requests, at least ten minutes (600000 ms) apart. With count 2 and the
            // last request eleven minutes ago, it asks again and stores count 3, after which every
            // call returns false.
            if (System.currentTimeMillis() - j <= 600000 || i >= 3) {
                return false;
            }
            MMKV.defaultMMKV().putLong("MMKV_LAST_REQUEST_PERMISSION_TIME", System.currentTimeMillis());
            MMKV.defaultMMKV().putInt("MMKV_REQUEST_PERMISSION_COUNT", i + 1);
            activity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 1000);
            return true;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw null;
    }
}
