/*
 * Fills a CloseCountdownDialog's ad slot when an express ad loads. It clears the slot, makes the
 * surrounding container visible and lets the ad show itself in the slot. A failed load only checks
 * its arguments and leaves the dialog as it is.
 */
package app.idol.search.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;
import cn.torlador.idol.R;

/**
 * Puts the loaded express ad into the dialog's ad container.
 */
public final class InlineAdListener implements AdLoadListener {
  public final CloseCountdownDialog owner;

  public InlineAdListener(CloseCountdownDialog closeCountdownDialog) {
    owner = closeCountdownDialog;
  }

  @Override
  public void onAdFailed(String adPlacement, String message) {
    if (adPlacement == null) {
      Intrinsics.checkNotNullParameter(null, "adPlacement");
      throw null;
    }
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }

  }

  @Override
  public void onAdLoaded(ExpressAd ad) {
    if(ad == null) {
      Intrinsics.checkNotNullParameter(null, "ad");
      throw null;
    }

    ((FrameLayout)owner.findViewById(R.id.adContainer)).removeAllViews();
    // Old views in adContainer are removed just before this, so repeated loads do not stack ads.
    FrameLayout container = (FrameLayout)owner.findViewById(R.id.container);
    Intrinsics.checkExpressionValueIsNotNull(container, "container");
    container.setVisibility(View.VISIBLE);

    FrameLayout container2 = (FrameLayout)owner.findViewById(R.id.adContainer);
    Intrinsics.checkExpressionValueIsNotNull(container2, "adContainer");
    // The ad shows in the dialog's owner activity, with a callback that ignores its events.
    ad.show(container2, new InlineAdCallback(), owner.getOwnerActivity());
  }
}
