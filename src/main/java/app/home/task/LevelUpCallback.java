/*
 * Handles a level-up response. It stores the returned balance, refreshes the coin views and
 * reloads task info. If the activity is not finishing, it then shows a CoinDialog with the
 * incr_coins amount. Picking the coin runs CoinPickedListener, which starts a reward video flow
 * carrying a DoubleLevelUpCoinsAction. That action asks for the same captured amount to be
 * doubled, reaching the fragment through owner.manager. A non-JSONObject response makes both the
 * balance and the dialog amount 0.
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

public final class LevelUpCallback extends DataCallback {

    public final HomeFragment manager;

    public LevelUpCallback(HomeFragment manager, String name) {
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

        // Task info is reloaded before the finishing check, so the reload starts whether or not
        // the dialog is shown.
        manager.loadTaskInfo();

        final int coins = json != null ? json.optInt("incr_coins") : 0;
        // When the activity is finishing, no dialog appears, so this grant never leads to a
        // double-coins offer.
        if (!HomeFragment.getActivity(manager).isFinishing()) {
            CoinDialog coinDialog = new CoinDialog(HomeFragment.getActivity(manager), coins, 1);

            coinDialog.onCoinPicked = new CoinPickedListener(this, coins);
            coinDialog.setOwnerActivity(HomeFragment.getActivity(manager));
            coinDialog.show();
        }
    }

    // Offers a reward video; watching it doubles the coins just granted.
    public static final class CoinPickedListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {

        final LevelUpCallback owner;

        final int coins;

        CoinPickedListener(LevelUpCallback owner, int coins) {
            super(2);
            this.owner = owner;
            this.coins = coins;
        }

        @Override
        public Unit invoke(Integer coins, String eventId) {
            // The Integer is unboxed here, so a null coins argument throws before eventId is
            // checked.
            this.invoke(coins.intValue(), eventId);
            return Unit.INSTANCE;
        }

        /**
         * The coins argument is ignored. DoubleLevelUpCoinsAction doubles the captured amount after the
         * video.
         */
        public final void invoke(int coins, String eventId) {
            if (eventId == null) {
                Intrinsics.checkNotNullParameter(null, "eventId");
                throw null;
            }
            // The action passed here wraps this listener, so the coins captured in the constructor
            // reach requestDoubleCoins when that action runs.
            HomeFragment.showRewardVideoFrom(
                    owner.manager,
                    new DoubleLevelUpCoinsAction(this),
                    null,
                    2);
        }
    }
}
