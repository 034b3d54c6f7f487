/*
 * Logging wrappers under the tag "cloudcfg" that write to Android's Log only while debugEnabled is
 * true; with it false, every call does nothing.
 */
package c.e.a.cloudcfg.log;

import android.util.Log;

public class CloudLog {

    private static final String TAG = "cloudcfg";

    /**
     * Starts false, so logging stays off until it is set.
     */
    public static boolean debugEnabled;

    public static void logInfo(String info) {
        if (debugEnabled) {
            Log.i(TAG, info);
        }
    }

    public static void logError(String info, Throwable e) {
        if (debugEnabled) {
            Log.e(TAG, info, e);
        }
    }

    public static void logException(Throwable e) {
        if (debugEnabled) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void logDebug(String info) {
        if (debugEnabled) {
            Log.d(TAG, info);
        }
    }
}
