/*
 * Starts a lucky draw when its view is clicked. It queues a tigerDraw request with the session
 * token and the device MAC address, lets TigerDrawPresenter handle the reply, and then disables
 * drawBtn.
 */
package app.garrozo;

import android.view.View;
import android.widget.ImageView;

import app.api.MacAddressUtils;

import app.util.SessionState;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DrawClickListener implements View.OnClickListener {

  public final GarroZoFragment fragment;

  public DrawClickListener(GarroZoFragment garroZoFragment) {
    this.fragment = garroZoFragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.apiService
        .tigerDraw(SessionState.getTokenText(), MacAddressUtils.getMacAddress())
        .enqueue(new TigerDrawPresenter(this.fragment, "tigerLuckyDraw"));
    // Disabling happens right after the request is queued; while drawBtn stays disabled, further
    // taps cannot queue another draw.
    ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.drawBtn);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "drawBtn");
    imageView.setEnabled(false);
  }
}
