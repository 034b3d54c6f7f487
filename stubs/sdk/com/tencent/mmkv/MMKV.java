// Stand-in for Tencent's MMKV (com.tencent:mmkv): the served library loads native Android code that the
// JVM cannot, so this keeps each store's values per key in memory, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public static String initialize(Context context) {
        return context.getFilesDir() + "/mmkv";
    }

    public static synchronized MMKV mmkvWithID(String id, int mode) {
        MMKV kv = STORES.get(id);
        if (kv == null) {
            kv = new MMKV();
            STORES.put(id, kv);
        }
        return kv;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    private synchronized MMKV put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, T defValue) {
        Object value = values.get(key);
        return value == null ? defValue : (T) value;
    }

    public String decodeString(String key, String defValue) { return get(key, defValue); }
    public long decodeLong(String key, long defValue) { return get(key, defValue); }
    public boolean encode(String key, long value) { put(key, value); return true; }

    public MMKV putInt(String key, int value) { return put(key, value); }
    public MMKV putLong(String key, long value) { return put(key, value); }
    public MMKV putString(String key, String value) { return put(key, value); }
    public MMKV putBoolean(String key, boolean value) { return put(key, value); }
    public boolean getBoolean(String key, boolean defValue) { return get(key, defValue); }
    public int getInt(String key, int defValue) { return get(key, defValue); }
    public long getLong(String key, long defValue) { return get(key, defValue); }
    public String getString(String key, String defValue) { return get(key, defValue); }
}
