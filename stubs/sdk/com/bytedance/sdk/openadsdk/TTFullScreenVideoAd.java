// Stand-in for a Pangle (TT) full-screen video: takes the listener the app sets (the app calls no
// show on it, so nothing is reported to it).
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    }
}
