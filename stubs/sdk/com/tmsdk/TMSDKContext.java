// Stand-in for Tencent TMSDK: init only keeps the context and the config; no network.
package com.tmsdk;

import android.content.Context;

public final class TMSDKContext {
    public static Context context;
    public static AbsTMSConfig config;

    public static boolean init(Context ctx, AbsTMSConfig cfg) {
        context = ctx;
        config = cfg;
        return true;
    }
}
