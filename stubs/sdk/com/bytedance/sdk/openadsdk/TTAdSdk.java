// Stand-in for the Pangle (TT) ad SDK entry point: init records the config; the ads "load" at once
// and show a plain placeholder (see TTAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
