/*
 * No-argument action that asks the fragment to show the next queued reward through
 * HomeFragment.showNextReward, then returns Unit.
 */
package app.home.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomeFragment manager;

    public RefreshAction(HomeFragment manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public Unit invoke() {
        HomeFragment.showNextReward(manager);
        return Unit.INSTANCE;
    }
}
