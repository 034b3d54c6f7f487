package ad.init.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings (app_id, user_id, app_key, token, the page URLs ...), kept in one preferences file.
 */
public class PrefsHelper {
    public static PrefsHelper instance;
    public SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mdtec_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOr(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
