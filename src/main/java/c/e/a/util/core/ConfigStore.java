package c.e.a.util.core;

import app.dorbelix.util.core.SharedPrefsStore;

/**
 * The game SDK's preferences: `store` is set by CmGameSdk.init; INSTANCE and SpUtils write to it.
 */
public class ConfigStore {
    public static SharedPrefsStore store;
    public static final ConfigStore INSTANCE = new ConfigStore();

    public static SharedPrefsStore store() {
        if (store == null) {
            store = new SharedPrefsStore(AppContext.context);
        }
        return store;
    }

    public void putString(String key, String value) {
        store().putString(key, value);
    }

    public void putLong(String key, long value) {
        store().putLong(key, value);
    }

    public void putInt(String key, int value) {
        store().putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }

    public static class SpUtils {
        public static void putBoolean(String key, boolean value) {
            store().putBoolean(key, value);
        }

        public static void putLong(String key, long value) {
            store().putLong(key, value);
        }

        /** Keeps the online player count last shown for a game, under the game id its readers use. */
        public static void saveOnlineNum(String gameId, int num) {
            store().putInt(gameId, num);
        }
    }
}
