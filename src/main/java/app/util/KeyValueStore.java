/*
 * Loading this class opens a multi-process MMKV store under a fixed ID. The instance field is
 * always null.
 */
package app.util;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {
    public static final KeyValueStore instance = null;

    static {
        MMKV.mmkvWithID("WalkerPalInterProcessKV", MMKV.MULTI_PROCESS_MODE);
    }
}
