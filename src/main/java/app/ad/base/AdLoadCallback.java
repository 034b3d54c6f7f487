/*
 * Receives the result of one ad request: a loaded Ad, or the placement that failed with a message.
 */
package app.ad.base;

public interface AdLoadCallback {
  void onAdLoaded(Ad ad);

  void onAdFailed(String adPlacement, String message);
}
