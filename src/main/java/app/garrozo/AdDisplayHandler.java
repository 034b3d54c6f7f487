/*
 * Receives the result of an express ad load for a GarroZoFragment and, on success, places the ad
 * inside the fragment's adContainer view. The handler keeps only the fragment reference and looks
 * up each view through it when a callback fires. A failed load only has its arguments checked, so
 * the fragment's layout stays as it was.
 */
package app.garrozo;

import android.view.View;
import android.widget.FrameLayout;

import app.ad.express.AdListener;
import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AdDisplayHandler implements AdLoadListener {

  public final GarroZoFragment fragment;

  @Override
  public void onAdFailed(String str, String str2) {
    if (str == null) {
      Intrinsics.checkNotNullParameter(null, "adPlacement");
      throw null;
    } else if (str2 == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }
  }

  /**
   * Clears any views left in adContainer before showing, so a second successful load replaces the
   * earlier ad instead of stacking beside it. It then makes container visible and hands
   * adContainer and the host activity to the ad.
   */
  @Override
  public void onAdLoaded(ExpressAd expressAd) {
    if (expressAd == null) {
      Intrinsics.checkNotNullParameter(null, "ad");
      throw null;
    }
    ((FrameLayout) fragment._$_findCachedViewById(R.id.adContainer)).removeAllViews();
    FrameLayout frameLayout = (FrameLayout) fragment._$_findCachedViewById(R.id.container);
    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "container");
    frameLayout.setVisibility(View.VISIBLE);
    FrameLayout frameLayout2 = (FrameLayout) fragment._$_findCachedViewById(R.id.adContainer);
    Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "adContainer");
    // These show callbacks do nothing beyond the null check in onAdError, so closing, clicking or
    // an ad error leaves the fragment unchanged.
    expressAd.show(frameLayout2, new AdListener() {
      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdClicked() {
      }

      @Override
      public void onAdError(String str) {
        if (str == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
      }
    }, fragment.requireHostActivity());
  }

  public AdDisplayHandler(GarroZoFragment garroZoFragment) {
    this.fragment = garroZoFragment;
  }
}
