package app.cloudconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;
import android.widget.ImageView;

import app.abtest.AbTestUtils;
import app.config.type.ConfigType;
import app.dorbelix.DrawableRes;
import app.dorbelix.cloudcfg.pull.PullCloudConfig;
import c.e.a.membership.ui.RemoveAdOverlay;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ConfigStore;
import c.e.a.util.core.DeviceUtils;
import c.e.a.util.core.FileUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * The game SDK's settings and data files: preference reads, cloud switches, the saved and bundled
 * JSON configs, network state, image loading.
 */
public class ConfigUtils {
    /** The cloud-config function type of the game SDK's switches. */
    public static final int CLOUD_FUNC_TYPE = 1;
    public static final String GAME_INFO_FILE = "cmgamenet_game_info.json";

    public static String getStringConfig(String key, String def) {
        return ConfigStore.store().getString(key, def);
    }

    public static long getLongConfig(String key, long def) {
        return ConfigStore.store().getLong(key, def);
    }

    public static int getIntConfig(String key, int def) {
        return ConfigStore.store().getInt(key, def);
    }

    public static boolean getBooleanConfig(String key, boolean def) {
        return ConfigStore.store().getBoolean(key, def);
    }

    public static boolean isConsoleSwitchOn() {
        return getBooleanConfig("sp_sdk_console_switch", false);
    }

    public static boolean isFirstPackageSwitchOn() {
        return getBooleanConfig("sp_sdk_first_package_switch", false);
    }

    public static boolean isWriteLogEnabled() {
        return AppContext.debugEnabled || isConsoleSwitchOn();
    }

    /** A cloud switch of the given section, or def when the cloud config has none. */
    @SuppressWarnings("unchecked")
    public static <T> T getCloudConfig(String section, String key, T def, Class<T> type) {
        String value = AbTestUtils.getStringValue(CLOUD_FUNC_TYPE, section, key, null);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            if (type == boolean.class || type == Boolean.class) {
                return (T) Boolean.valueOf("1".equals(value) || Boolean.parseBoolean(value));
            } else if (type == int.class || type == Integer.class) {
                return (T) Integer.valueOf(value);
            } else if (type == long.class || type == Long.class) {
                return (T) Long.valueOf(value);
            }
            return (T) value;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static void pullCloudConfig() {
        PullCloudConfig.getInstance().pull();
    }

    public static String cloudConfigTimeKey() {
        return "key_cloud_config_time_" + AppContext.keySuffix;
    }

    public static void initSdk(Application application) {
        ConfigStore.store();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The game list: the one saved from the server, else the one shipped in assets. */
    public static CmGameSdkInfo loadGameInfo() {
        CmGameSdkInfo info = loadFromSavedFile(GAME_INFO_FILE, CmGameSdkInfo.class);
        if (info == null || info.getGameList() == null) {
            info = loadFromAssets("cmgamesdk_game_info.json", CmGameSdkInfo.class);
        }
        return info;
    }

    /** Saves what the server sent under name, for loadFromSavedFile on a later start. */
    public static void saveToFile(String name, String json) throws java.io.IOException {
        File dir = FileUtils.getConfigDir(AppContext.context);
        if (dir != null) {
            FileUtils.writeToFile(new File(dir, name).getPath(), json);
        }
    }

    public static <T> T loadFromSavedFile(String name, Class<T> type) {
        try {
            File file = new File(FileUtils.getConfigDir(AppContext.context), name);
            if (!file.exists()) {
                return null;
            }
            return parse(new FileInputStream(file), type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T loadFromAssets(String name, Class<T> type) {
        try {
            return parse(AppContext.context.getAssets().open(name), type);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> T parse(InputStream in, Class<T> type) throws java.io.IOException {
        try (Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, type);
        }
    }

    public static JSONObject loadJsonFile(String path) {
        try {
            return new JSONObject(FilesKt.readText(new File(path), Charsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static Object getObject(TypeToken<?> type, String json) {
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isSameDay(long time) {
        return DateUtils.isToday(time);
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (DeviceUtils.dipToPx(context, dp) + 0.5f);
    }

    public static float screenWidthDp(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
    }

    public static void loadImage(Context context, String url, ImageView target) {
        if (AppContext.imageLoader != null) {
            AppContext.imageLoader.loadImage(context, url, target, DrawableRes.cmgame_sdk_default_loading_game);
        }
    }

    /** Shows the "remove ads" overlay on an activity after the ad of the given action. */
    public static void addRemoveAdView(Context context, int adAction) {
        if (context instanceof Activity) {
            RemoveAdOverlay.showRemoveAdView((Activity) context, adAction);
        }
    }

    public static ConfigType getAdType(int index) {
        ConfigType[] types = ConfigType.values();
        return index >= 0 && index < types.length ? types[index] : ConfigType.TYPE_NORMAL;
    }

    public static int[] toIntArray(String[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = Integer.parseInt(values[i].trim());
        }
        return result;
    }
}
