/*
 * Runs after the level-up reward video. It reaches the fragment through listener.owner.manager and
 * asks it to double the coin amount that the CoinPickedListener captured, then returns Unit.
 */
package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoubleLevelUpCoinsAction extends Lambda<Unit> implements Function0<Unit> {

    public final LevelUpCallback.CoinPickedListener source;

    public DoubleLevelUpCoinsAction(LevelUpCallback.CoinPickedListener source) {
        super(0);
        this.source = source;
    }

    @Override
    public Unit invoke() {
        LevelUpCallback.CoinPickedListener listener = this.source;
        HomeFragment.requestDoubleCoins(listener.owner.manager, listener.coins);
        return Unit.INSTANCE;
    }
}
