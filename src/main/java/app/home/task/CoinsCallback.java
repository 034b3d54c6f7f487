/*
 * Handles a coin-granting response. It stores the returned balance in SessionState.userStatus,
 * refreshes the fragment's coin views, then opens a RandomCoinDialog with the incr_coins amount,
 * owned by the fragment's activity. If the response is not a JSONObject, both values fall back to
 * 0, so the balance is written as 0 and the dialog shows 0.
 */
package app.home.task;

import android.app.Dialog;

import app.api.DataCallback;

import app.checkin.ad.RandomCoinDialog;

import app.util.SessionState;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CoinsCallback extends DataCallback {

    public final HomeFragment manager;

    public CoinsCallback(HomeFragment manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public void onData(Object data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : null;
        SessionState.userStatus = json != null ? json.optInt("coins") : 0;
        HomeFragment.updateCoinViews(manager);
        int coins = json != null ? json.optInt("incr_coins") : 0;
        Dialog dialog = new RandomCoinDialog(HomeFragment.getActivity(manager), coins, 0);
        dialog.setOwnerActivity(HomeFragment.getActivity(manager));
        dialog.show();
    }
}
