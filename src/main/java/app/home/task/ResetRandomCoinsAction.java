/*
 * Resets the stored random-coin state in the default MMKV store, zeroing today's count and the
 * last-claim time. It then reruns HomeFragment.handleRandomCoinsFrom with the source's owner, view
 * and callback, passing false.
 */
package app.home.task;

import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetRandomCoinsAction extends Lambda<Unit> implements Function0<Unit> {

    public final RandomCoinsSource source;

    public ResetRandomCoinsAction(RandomCoinsSource source) {
        super(0);
        this.source = source;
    }

    @Override
    public Unit invoke() {
        // Both keys are cleared before the handler runs, so the handler reads the reset values.
        MMKV.defaultMMKV().putInt("MMKV_TODAY_GOT_RANDOM_COINS", 0);
        MMKV.defaultMMKV().putLong("MMKV_LAST_GOT_RANDOM_COINS_TIME", 0L);
        RandomCoinsSource randomCoins = this.source;
        HomeFragment.handleRandomCoinsFrom(randomCoins.owner, randomCoins.view, randomCoins.callback, false);
        return Unit.INSTANCE;
    }
}
