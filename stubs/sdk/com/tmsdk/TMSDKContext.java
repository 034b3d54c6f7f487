// Stand-in for Tencent TMSDK: init only answers that it is ready; no network.
package com.tmsdk;

import android.content.Context;

public final class TMSDKContext {
    public static boolean init(Context ctx, AbsTMSConfig cfg) {
        return true;
    }
}
