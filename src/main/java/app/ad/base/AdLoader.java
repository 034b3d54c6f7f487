package app.ad.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader {
  public final String vender;
  public List<String> adPlacements = new ArrayList();

  public abstract void loadAd(
      String adPlacement, AdLoadCallback adLoadCallback, Activity activity);

  /**
   * This is only a membership test on adPlacements. InterstitialAdManager and both callbacks treat
   * true as a load still in progress.
   */
  public final boolean hasValidAd(String adPlacement) {
    if (adPlacement == null) {
      e.l.b.d_2.a("adPlacement");
      throw null;
    }
    return this.adPlacements.contains(adPlacement);
  }

  public String getVender() {
    return this.vender;
  }

  /**
   * context is null-checked but not kept.
   */
  public AdLoader(Context context, String vender) {
    if (context == null) {
      e.l.b.d_2.a("context");
      throw null;
    } else if (vender == null) {
      e.l.b.d_2.a("vender");
      throw null;
    } else {
      this.vender = vender;
    }
  }
}
