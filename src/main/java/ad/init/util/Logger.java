package ad.init.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg, char level) {
        switch (level) {
            case 'e': Log.e(tag, "" + msg); break;
            case 'i': Log.i(tag, "" + msg); break;
            case 'd': Log.d(tag, "" + msg); break;
            default: Log.v(tag, "" + msg);
        }
    }
}
