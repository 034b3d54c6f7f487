package c.e.a.log.sdk;

import android.util.Log;

/**
 * The game SDK's log, on android.util.Log.
 */
public class BaseLogger {
    public static final BaseLogger instance = new BaseLogger();
    public static final BaseLogger INSTANCE = instance;

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }
}
