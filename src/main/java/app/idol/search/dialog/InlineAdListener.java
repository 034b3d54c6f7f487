package app.idol.search.dialog;

import android.view.View;
import android.widget.FrameLayout;

import app.ad.express.AdLoadListener;
import app.ad.express.ExpressAd;
import cn.torlador.idol.R;

/**
 * Puts the loaded express ad into the dialog's ad container.
 */
@e.b_2
public final class InlineAdListener implements AdLoadListener {
  public final CloseCountdownDialog owner;

  /**
   * The dialog supplies both containers and the owner activity.
   */
  public InlineAdListener(CloseCountdownDialog closeCountdownDialog) {
    owner = closeCountdownDialog;
  }

  /**
   * A failed load changes no views.
   */
  @Override
  public void onAdFailed(String adPlacement, String message) {
    if (adPlacement == null) {
      e.l.b.d_2.a("adPlacement");
      throw null;
    }
    if (message == null) {
      e.l.b.d_2.a("message");
      throw null;
    }

  }

  /**
   * Old views in adContainer are removed first, so repeated loads do not stack ads. The outer
   * container is made visible before show4 fills adContainer.
   */
  @Override
  public void onAdLoaded(ExpressAd ad) {
    if(ad == null) {
      e.l.b.d_2.a("ad");
      throw null;
    }

    ((FrameLayout)owner.findViewById(R.id.adContainer)).removeAllViews();
    FrameLayout container = (FrameLayout)owner.findViewById(R.id.container);
    e.l.b.d_2.a(container, "container");
    container.setVisibility(View.VISIBLE);

    FrameLayout container2 = (FrameLayout)owner.findViewById(R.id.adContainer);
    e.l.b.d_2.a(container2, "adContainer");
    // getOwnerActivity returns null when the dialog was not given an owner activity.
    ad.show4(container2, new InlineAdCallback(), owner.getOwnerActivity());
  }
}
