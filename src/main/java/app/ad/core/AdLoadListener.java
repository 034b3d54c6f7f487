/*
 * Receives the outcome of a load: either the loaded ad, or the placement with a failure message.
 */
package app.ad.core;

public interface AdLoadListener {
    void onAdLoaded(Ad ad);
    void onAdLoadFailed(String adPlacement, String message);
}
