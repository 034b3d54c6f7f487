/*
 * A callback that writes 0 to the MMKV_TIGER_HOUR_DRAW_COUNT entry of the default MMKV store and
 * then asks the fragment to refresh its draw state.
 */
package app.garrozo;

import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetDrawCountAction extends Lambda<Unit> implements Function0<Unit> {

  public final GarroZoFragment fragment;

  @Override
  public Unit invoke() {
    // The zero is written first, so the store already holds the reset count when refreshDrawState
    // runs.
    MMKV.defaultMMKV().putInt("MMKV_TIGER_HOUR_DRAW_COUNT", 0);
    fragment.refreshDrawState();
    return Unit.INSTANCE;
  }

  public ResetDrawCountAction(GarroZoFragment garroZoFragment) {
    super(0);
    this.fragment = garroZoFragment;
  }
}
