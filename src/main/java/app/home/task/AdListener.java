/*
 * Ad display listener that ignores clicks, closes and errors. onAdError only enforces a non-null
 * message, and throws when it is null.
 */
package app.home.task;

import kotlin.jvm.internal.Intrinsics;

public final class AdListener implements app.ad.express.AdListener {
    public AdListener() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdError(String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }
}
