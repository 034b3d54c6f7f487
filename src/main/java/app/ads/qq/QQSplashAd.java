/*
 * Splash ad wrapper that defers all SDK work until show. That method looks up the placement's id,
 * creates an SDK SplashAD, and has it fetch and display into the container in one step. A nested
 * adapter turns the SDK's splash callbacks into calls on the app's SplashAdListener, and the tick
 * and exposure callbacks are ignored.
 */
package app.ads.qq;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.splash.SplashAd;
import app.ad.splash.SplashAdListener;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * QQ广告商提供的开屏广告
 */
public final class QQSplashAd extends SplashAd {

    /**
     * The Activity that the loader received. It is kept here because the SDK splash object can
     * only be created in show.
     */
    public final Activity activity;

    public QQSplashAd(String adPlacement, String vender, long loadTime, Activity activity) {
        super(adPlacement, vender, loadTime);
        this.activity = activity;
    }

    @Override
    public void show(ViewGroup container, SplashAdListener listener) {
        Activity activity = this.activity;
        PlacementIds ids = PlacementIds.INSTANCE;
        // A placement with no mapping gives a null id, which is passed to the SDK unchanged.
        final String placementId = PlacementIds.placementIds.get(this.adPlacement);
        final QQSplashAdListener splashAdListener = new QQSplashAdListener(listener);
        // A new SDK object is built on every call, so calling show twice starts two separate
        // fetches.
        new SplashAD(activity, "YOUR_QQ_APP_ID", placementId, splashAdListener).fetchAndShowIn(container);
    }

    /**
     * Static, so it holds only the app listener and no reference to the outer ad or its Activity.
     */
    private static final class QQSplashAdListener implements SplashADListener {

        private final SplashAdListener listener;

        public QQSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onADClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onADDismissed() {
            listener.onAdFailed(SplashAdListener.CloseReason.OTHER, "onADDismissed");
        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADPresent() {
            listener.onAdClosed();
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }

        @Override
        public void onNoAD(AdError error) {
            SplashAdListener.CloseReason reason = SplashAdListener.CloseReason.ERROR;
            StringBuilder sb = new StringBuilder();
            sb.append("onNoAD errorCode:");
            sb.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
            sb.append(", errorMsg:");
            sb.append(error != null ? error.getErrorMsg() : null);
            // With a null error the message becomes "onNoAD errorCode:null, errorMsg:null", and it
            // is reported with reason ERROR.
            listener.onAdFailed(reason, sb.toString());
        }

    }

}
