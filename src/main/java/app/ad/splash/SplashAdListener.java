/*
 * Events from a shown splash ad: click, close, or failure with a CloseReason and message.
 */
package app.ad.splash;

import kotlin.Metadata;

@Metadata
public interface SplashAdListener {

    public enum CloseReason {
        SKIP,
        TIME_OVER,
        ERROR,
        OTHER
    }

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(CloseReason closeReason, String message);
}
