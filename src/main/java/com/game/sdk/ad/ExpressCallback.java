package com.game.sdk.ad;

/**
 * Told when a game's template ad is shown.
 */
public interface ExpressCallback {
    void onAdShow();
}
