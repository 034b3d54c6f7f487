/*
 * Abstract base for an interstitial ad that loaders deliver through AdLoadCallback and
 * InterstitialAdManager passes to listeners; subclasses supply load() and show(), and show()
 * reports to an AdListener.
 */
package app.ad.base;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public abstract class Ad {
  public final String adPlacement;
  public final String vender;
  public final long loadTime;

  // 显示广告
  public abstract void show(AdListener listener, Activity activity);

  public abstract void load();

  /**
   * Placement and vender are required, and a null one makes Intrinsics throw before any field is
   * set.
   */
  public Ad(String adPlacement, String vender, long loadTime) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    } else if (vender == null) {
      Intrinsics.checkParameterIsNotNull(vender, "vender");
      throw null;
    } else {
      this.adPlacement = adPlacement;
      this.vender = vender;
      this.loadTime = loadTime;
    }
  }
}
