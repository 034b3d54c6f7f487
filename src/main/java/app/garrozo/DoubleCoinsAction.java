package app.garrozo;

import app.util.SessionState;

import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoubleCoinsAction extends Lambda implements Function0<Unit> {

  public final DrawOuterHolder parentAction;

  @Override
  public Unit invoke() {
    DrawStopListener drawStopListener = this.parentAction.outer;
    GarroZoFragment garroZoFragment = drawStopListener.presenter.fragment;
    // The amount is read from drawCount.value at the moment of invocation. The reply goes to
    // DrawResultCallback, which overwrites the stored coin total.
    int i = drawStopListener.drawCount.value;
    garroZoFragment.drawApi
        .getDoubleCoins(SessionState.getTokenText(), i)
        .enqueue(new DrawResultCallback(garroZoFragment, "getDoubleCoins"));
    return Unit.INSTANCE;
  }

  public DoubleCoinsAction(DrawOuterHolder drawOuterHolder) {
    super(0);
    this.parentAction = drawOuterHolder;
  }
}
