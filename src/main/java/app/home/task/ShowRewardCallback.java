/*
 * Handles a reward response. It sets the fragment's button state to KEEP_GOING, stores the balance
 * and today's coin total in SessionState and refreshes the coin views. If the activity is not
 * finishing, it shows a CoinDialog with the incr_coins amount. Picking the coin runs
 * RewardListener, which hands DoubleRewardCoinsAction to the video flow so that the captured
 * amount is doubled. The call to refreshSteps2(true) runs last, whether or not the dialog was
 * shown.
 */
package app.home.task;

import app.api.DataCallback;

import app.checkin.ad.CoinDialog;

import app.util.SessionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ShowRewardCallback extends DataCallback {

    public final HomeFragment manager;

    public ShowRewardCallback(HomeFragment manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public void onData(Object data) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }

        // This is set before any parsing, so the button state changes even when the data is not a
        // JSONObject.
        manager.buttonState = HomeFragment.ButtonState.KEEP_GOING;

        JSONObject json = data instanceof JSONObject ? (JSONObject) data : null;
        int coins = 0;
        // A non-JSONObject response writes 0 here for the balance, and also for today_coins below.
        SessionState.userStatus = json != null ? json.optInt("coins") : 0;

        HomeFragment.updateCoinViews(manager);

        if (json != null) {
            coins = json.optInt("incr_coins");
        }
        SessionState.unionStatus = json != null ? json.optInt("today_coins") : 0;
        if (!HomeFragment.getActivity(manager).isFinishing()) {
            CoinDialog coinDialog = new CoinDialog(HomeFragment.getActivity(manager), coins, 1);
            coinDialog.setOwnerActivity(HomeFragment.getActivity(manager));

            // The listener captures coins now. The int passed to it later, when the coin is
            // picked, is ignored.
            coinDialog.onCoinPicked = new RewardListener(this, coins);
            coinDialog.show();
        }
        manager.refreshSteps2(true);
    }

    // Offers a reward video; watching it doubles the coins just granted.
    public static final class RewardListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {

        final ShowRewardCallback owner;

        final int coins;

        RewardListener(ShowRewardCallback owner, int coins) {
            super(2);
            this.owner = owner;
            this.coins = coins;
        }

        @Override
        public Unit invoke(Integer coins, String eventId) {
            // The Integer is unboxed here, so a null coins value throws before eventId is checked.
            this.invoke(coins.intValue(), eventId);
            return Unit.INSTANCE;
        }

        public final void invoke(int coins, String eventId) {
            if (eventId == null) {
                Intrinsics.checkNotNullParameter(null, "eventId");
                throw null;
            }

            // DoubleRewardCoinsAction requests the doubling after the video. The null and 2 are passed
            // through unchanged.
            HomeFragment.showRewardVideoFrom(owner.manager,
                    new DoubleRewardCoinsAction(this), null, 2);
        }
    }
}
