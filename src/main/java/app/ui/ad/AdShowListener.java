/*
 * Ad display callbacks that ignore clicks, closes and errors; the one behaviour is that onAdError
 * throws through the Kotlin check when its message is null.
 */
package app.ui.ad;

import app.ad.express.AdListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdShowListener implements AdListener {
    @Override // app.ad.express.AdListener
    public void onAdClicked() {
    }

    @Override // app.ad.express.AdListener
    public void onAdClosed() {
    }

    @Override // app.ad.express.AdListener
    public void onAdError(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "message");
            throw null;
        }
    }
}
