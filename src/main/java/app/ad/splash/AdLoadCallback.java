/*
 * Reports a splash ad load result: the loaded ad, or the placement that failed with a message.
 */
package app.ad.splash;

public interface AdLoadCallback {
    void onAdLoadFailed(String adPlacement, String message);

    void onAdLoaded(SplashAd splashAd);
}
