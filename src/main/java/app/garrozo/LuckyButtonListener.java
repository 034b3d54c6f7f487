/*
 * Responds to a click by asking GarroZoFragment.showRewardAd to play a reward ad. It passes a
 * ResetClickAction, which calls the fragment's resetDrawState when it is invoked.
 */
package app.garrozo;

import android.view.View;

import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LuckyButtonListener implements View.OnClickListener {

  public final GarroZoFragment fragment;

  /**
   * An inner class rather than a static one, so it reaches the fragment through the enclosing
   * listener instance.
   */
  final class ResetClickAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
      LuckyButtonListener.this.fragment.resetDrawState();
      return Unit.INSTANCE;
    }

    public ResetClickAction() {
      super(0);
    }
  }

  @Override
  public final void onClick(View view) {
    GarroZoFragment.showRewardAd(fragment, new ResetClickAction());
  }

  public LuckyButtonListener(GarroZoFragment garroZoFragment) {
    this.fragment = garroZoFragment;
  }
}
