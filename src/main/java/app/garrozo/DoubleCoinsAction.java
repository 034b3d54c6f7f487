/*
 * A no-argument callback that, when invoked, asks the fragment's drawApi to double the given coin
 * amount for the current session token and queues that request.
 */
package app.garrozo;

import app.util.SessionState;

import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoubleCoinsAction extends Lambda<Unit> implements Function0<Unit> {

  public final GarroZoFragment garroZoFragment;

  /**
   * Amount sent to doubleCoin, fixed when the action is built.
   */
  public final int coins;

  @Override
  public Unit invoke() {
    // The reply goes to DrawResultCallback, which overwrites the stored coin total.
    int i = this.coins;
    garroZoFragment.drawApi
        .doubleCoin(SessionState.getTokenText(), i)
        .enqueue(new DrawResultCallback(garroZoFragment, "getDoubleCoins"));
    return Unit.INSTANCE;
  }

  public DoubleCoinsAction(GarroZoFragment garroZoFragment, int coins) {
    // Kotlin's Lambda takes the arity, and 0 matches Function0's argument-free invoke().
    super(0);
    this.garroZoFragment = garroZoFragment;
    this.coins = coins;
  }
}
