/*
 * Runs after the reward video offered by ShowRewardCallback. It passes the coin amount captured in
 * the RewardListener to the owning callback's fragment through requestDoubleCoins, then returns
 * Unit.
 */
package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoubleRewardCoinsAction extends Lambda<Unit> implements Function0<Unit> {

    public final ShowRewardCallback.RewardListener source;

    public DoubleRewardCoinsAction(ShowRewardCallback.RewardListener source) {
        super(0);
        this.source = source;
    }

    @Override
    public Unit invoke() {
        ShowRewardCallback.RewardListener listener = this.source;
        HomeFragment.requestDoubleCoins(listener.owner.manager, listener.coins);
        return Unit.INSTANCE;
    }
}
