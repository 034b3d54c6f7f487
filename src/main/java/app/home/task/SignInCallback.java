/*
 * Handles a sign-in response. It reads sign_days and incr_coins, stores the balance, refreshes the
 * coin views and sets the check-in adapter's sign state to 1. After 500 ms it shows a
 * CheckInDialog with the days and coins, unless the activity is finishing. The fragment's activity
 * and activityAdapter fields are checked as initialized each time they are read, and a read throws
 * if the field is not yet set. On failure, the arguments are null-checked and passed on to
 * DataCallback's onFailure.
 */
package app.home.task;

import android.app.Activity;
import android.app.Dialog;

import app.api.DataCallback;

import app.checkin.ad.CheckInDialog;

import app.checkin.list.CheckInAdapter;

import app.util.SessionState;

import cn.torlador.idol.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public final class SignInCallback extends DataCallback {

    public final HomeFragment manager;

    public SignInCallback(HomeFragment manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public void onData(Object data) {
        // days keeps its starting value of 1 only when the response is not a JSONObject. For a
        // JSONObject with no sign_days key, optInt makes it 0.
        int days = 1;
        int coins = 0;
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : null;
        if (json != null) {
            days = json.optInt("sign_days");
        }
        if (json != null) {
            coins = json.optInt("incr_coins");
        }
        SessionState.userStatus = json != null ? json.optInt("coins") : 0;
        HomeFragment.updateCoinViews(manager);
        CheckInAdapter activityAdapter = manager.activityAdapter;
        // This throws UninitializedPropertyAccessException if the fragment has not set
        // activityAdapter yet. By that point the balance has already been stored and the coin
        // views refreshed.
        if (activityAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityAdapter");
            throw null;
        }
        activityAdapter.setSignState(1);
        // Copied for capture by the anonymous Runnable, so the dialog shows the values read now.
        int days2 = days;
        int coins2 = coins;
        manager.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The activity is read when the Runnable runs, 500 ms later, so an activity that
                // is finishing by then gets no dialog.
                Activity activity = SignInCallback.this.manager.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                if (!activity.isFinishing()) {
                    // The field is read again for each use, and each read repeats the
                    // initialization check.
                    MainActivity mainActivity = SignInCallback.this.manager.activity;
                    if (mainActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Dialog dialog = new CheckInDialog(mainActivity, days2, coins2, 1);
                    MainActivity activity2 = SignInCallback.this.manager.activity;
                    if (activity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    dialog.setOwnerActivity(activity2);
                    dialog.show();
                }
            }
        }, 500);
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
