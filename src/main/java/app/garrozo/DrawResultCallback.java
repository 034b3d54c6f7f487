/*
 * Handles a successful coin reply. It reads the new coin total and the increment from the JSON
 * data, stores the total in SessionState.userStatus and shows a RandomCoinDialog with the
 * increment.
 */
package app.garrozo;

import android.app.Dialog;

import app.api.DataCallback;

import app.checkin.ad.RandomCoinDialog;

import app.util.SessionState;

import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DrawResultCallback extends DataCallback {

  public final GarroZoFragment fragment;

  @Override
  public void onData(Object obj) {
    if (obj == null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    } else if (!(obj instanceof JSONObject)) {
      obj = null;
    }
    JSONObject jSONObject = (JSONObject) obj;
    // optInt returns 0 for a missing key. For {"coins":120,"incr_coins":20} the stored total is
    // 120 and the dialog receives 20.
    SessionState.userStatus = jSONObject != null ? jSONObject.optInt("coins") : 0;
    int i = jSONObject != null ? jSONObject.optInt("incr_coins") : 0;
    Dialog randomCoinDialog = new RandomCoinDialog(fragment.requireHostActivity(), i, 0);
    randomCoinDialog.setOwnerActivity(fragment.requireHostActivity());
    randomCoinDialog.show();
  }

  public DrawResultCallback(GarroZoFragment garroZoFragment, String str) {
    // The string goes to DataCallback; the shown callers pass a request label such as
    // "getDoubleCoins".
    super(str);
    this.fragment = garroZoFragment;
  }
}
