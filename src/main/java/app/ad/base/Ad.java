package app.ad.base;

import android.app.Activity;

/**
 * Base for one loaded ad, tagged with its placement and vender.
 */
public abstract class Ad {
  public final String adPlacement;
  public final String vender;
  public final long loadTime;

  // 显示广告
  public abstract void show(AdListener listener, Activity activity);

  public abstract void load();

  /**
   * Throws on a null placement or vender; loadTime is stored as given.
   */
  public Ad(String adPlacement, String vender, long loadTime) {
    if (adPlacement == null) {
      e.l.b.d_2.a("adPlacement");
      throw null;
    } else if (vender == null) {
      e.l.b.d_2.a("vender");
      throw null;
    } else {
      this.adPlacement = adPlacement;
      this.vender = vender;
      this.loadTime = loadTime;
    }
  }
}
