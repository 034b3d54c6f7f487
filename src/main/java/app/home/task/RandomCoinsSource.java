package app.home.task;

import android.view.View;

/**
 * The random-coin claim that ResetRandomCoinsAction runs again after the counters are reset.
 */
public final class RandomCoinsSource {

    public final HomeFragment owner;

    public final View view;

    public final HomeFragment.RandomCoins callback;

    public RandomCoinsSource(HomeFragment owner, View view, HomeFragment.RandomCoins callback) {
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }
}
