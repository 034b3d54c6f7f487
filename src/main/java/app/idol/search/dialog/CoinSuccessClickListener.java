/*
 * Handles the two buttons of CoinSuccessDialog. Action 1 runs the dialog's onCloseCallback and
 * dismisses. Action 0 dismisses and may then show an interstitial ad. That ad is throttled by a
 * minimum interval since the last show and by a daily count, both read from an MMKV store. The
 * limits come from AppConfig with defaults. The store is handed to DonePageAdListener along with
 * the dialog.
 */
package app.idol.search.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import app.ad.base.InterstitialAdManager;
import app.config.AppConfig;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;

import java.util.Calendar;

public final class CoinSuccessClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CoinSuccessClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is the close button and 1 the confirm button, as wired in
        // CoinSuccessDialog.onCreate. Other values end in a NullPointerException.
        int which = this.action;
        int sameDay = 1;
        if (which != 0) {
            if (which != 1) {
                throw null;
            }
            // The callback runs before dismiss, and it is skipped when unset.
            Function0<Unit> callback = ((CoinSuccessDialog)this.target).onCloseCallback;
            if (callback != null) {
                callback.invoke();
            }
            ((CoinSuccessDialog)this.target).dismiss();
            return;
        }
        ((CoinSuccessDialog)this.target).dismiss();
        // The dialog is already dismissed at this point. The code below only decides whether to
        // request an interstitial, using the dialog's activity.
        CoinSuccessDialog dialog = (CoinSuccessDialog)this.target;
        MMKV mmkv = MMKV.mmkvWithID("WalkerPalInterProcessKV", 2);
        long lastShowTime = mmkv.getLong("MMVK_DONEPAGE_AD_LAST_SHOW_TIME", 0L);
        int intervalSeconds = AppConfig.INSTANCE.getConfigInt("donepage_ad_interval_seconds_new", 60);
        // The interval is multiplied as a long, so large configured values do not overflow int.
        // With the default 60, a last show 30000 ms ago is less than 60000, so nothing happens.
        if (System.currentTimeMillis() - lastShowTime < intervalSeconds * 1000L) return;
        // The daily cap defaults to 3. A stored last time of 0 falls on a different day from now,
        // so the first run resets the count.
        int limitCount = AppConfig.INSTANCE.getConfigInt("donepage_ad_count_limit_new", 3);
        int showCount = mmkv.getInt("MMKV_DONEPAGE_AD_SHOW_COUNT", 0);
        long now = System.currentTimeMillis();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar1, "calendar1");
        calendar1.setTimeInMillis(now);
        Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar2");
        calendar2.setTimeInMillis(lastShowTime);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this compares calendar
        // days in the device's time zone.
        if (!(calendar1.get(1) == calendar2.get(1) && calendar1.get(2) == calendar2.get(2) && calendar1.get(5) == calendar2.get(5))) {
            sameDay = 0;
        }
        if (sameDay != 0) {
            if (showCount >= limitCount) return;
        } else {
            // On a new day the stored count is reset to 0, and the local showCount read earlier is
            // not used again.
            mmkv.putInt("MMKV_DONEPAGE_AD_SHOW_COUNT", 0);
        }
        // The "AdChance" event is sent only after both the interval and daily-cap checks pass.
        Activity activity = dialog.activity;
        if (activity != null) {
            MobclickAgent.onEvent(activity, "DonePageAd", "AdChance");
        }
        String placement = "AD_PLACEMENT_DONE_PAGE_NEW";
        // An ad is requested only when one is already pooled for the placement. The preload below
        // always runs, which refills the pool for a later chance.
        if (InterstitialAdManager.INSTANCE.hasPooledAd(placement)) {
            InterstitialAdManager.INSTANCE.loadAd(placement, new DonePageAdListener(dialog, mmkv), dialog.activity);
        }
        // Preloading runs even when no ad was requested above.
        InterstitialAdManager.INSTANCE.preloadAd(placement, dialog.activity);
    }
}
