package app.home.task;

import app.client.core.ad.express.ExpressAdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores every ad event. onAdError only requires a non-null message.
 */
public final class AdListener implements ExpressAdListener {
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
            Intrinsics.throwParameterIsNullException("message");
            throw null;
        }
    }
}
