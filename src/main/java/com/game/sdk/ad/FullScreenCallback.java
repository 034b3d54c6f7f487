package com.game.sdk.ad;

/**
 * Events of a game's full-screen or reward video, handed to the ad by the game screen.
 */
public interface FullScreenCallback {
    void setPlatform(String platform);

    void onAdShow();

    void onAdClick();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdError();
}
