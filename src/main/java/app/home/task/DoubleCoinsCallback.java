/*
 * Handles the response to a double-coins request. It records the returned balance, refreshes the
 * coin views and sets MMKV_GAME_SECOND to 0 in the default MMKV store. Two seconds later it shows
 * a CoinDialog with the inc_coins amount, posted on the fragment's handler. On failure it
 * null-checks the arguments and passes them on to DataCallback's onFailure.
 */
package app.home.task;

import android.app.Dialog;

import app.api.DataCallback;

import app.checkin.ad.CoinDialog;

import app.util.SessionState;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class DoubleCoinsCallback extends DataCallback {

    public final HomeFragment manager;

    public DoubleCoinsCallback(HomeFragment manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public void onData(Object data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }

        int coins = 0;
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : null;
        if (json != null) {
            // If the key is missing, optInt returns 0, so coins stays 0.
            coins = json.optInt("inc_coins");
        }
        SessionState.userStatus = json != null ? json.optInt("coins") : 0;
        HomeFragment.updateCoinViews(manager);
        MMKV.defaultMMKV().putInt("MMKV_GAME_SECOND", 0);

        // The value is copied into an effectively final local so the anonymous Runnable can
        // capture it. The dialog therefore shows the amount read now, not a later value.
        int coins2 = coins;
        // With the 2000 ms delay, the dialog appears two seconds after the response.
        // HomeFragment.getActivity is read when the Runnable runs, not when it is posted, and no
        // finishing check is made at that point.
        manager.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Dialog dialog = new CoinDialog(HomeFragment.getActivity(manager), coins2, 0);
                dialog.setOwnerActivity(HomeFragment.getActivity(manager));
                dialog.show();
            }
        }, 2000);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }

        if (t == null) {
            Intrinsics.checkNotNullParameter(null, "throwable");
            throw null;
        }
        super.onFailure(call, t);
    }
}
