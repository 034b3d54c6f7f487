/*
 * Base for one vender's ad source. Subclasses fetch ads in loadAd and report through the callback.
 * InterstitialAdManager reads vender and adPlacements to decide whether to start another request.
 */
package app.ad.base;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader {
  public final String vender;
  /**
   * hasValidAd only checks membership here, and the manager starts no new request for a placement
   * while any loader lists it; adding and removing entries is left to subclasses.
   */
  public List<String> adPlacements = new ArrayList();

  public abstract void loadAd(
      String adPlacement, AdLoadCallback adLoadCallback, Activity activity);

  public final boolean hasValidAd(String adPlacement) {
    if (adPlacement == null) {
      Intrinsics.checkParameterIsNotNull(adPlacement, "adPlacement");
      throw null;
    }
    return this.adPlacements.contains(adPlacement);
  }

  public String getVender() {
    return this.vender;
  }

  /**
   * context is null-checked but not stored.
   */
  public AdLoader(Context context, String vender) {
    if (context == null) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      throw null;
    } else if (vender == null) {
      Intrinsics.checkParameterIsNotNull(vender, "vender");
      throw null;
    } else {
      this.vender = vender;
    }
  }
}
