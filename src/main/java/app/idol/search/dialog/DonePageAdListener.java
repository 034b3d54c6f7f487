/*
 * Receives the result of an interstitial ad load and shows the loaded ad in the dialog's activity.
 * Only once the ad actually shows does it record a show count and a last-show time in the given
 * key-value storage and log an analytics event. Load failures and render errors only check their
 * arguments for null.
 */
package app.idol.search.dialog;

import kotlin.jvm.internal.Intrinsics;

import common.text.RetrofitHelper;

import android.app.Activity;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import app.ad.base.Ad;
import app.ad.base.AdListener;
import app.ad.base.AdLoadCallback;

/**
 * Shows the done-page interstitial ad and stores how often and when it was shown.
 */
public final class DonePageAdListener implements AdLoadCallback {
  public final CoinSuccessDialog dialog;
  public final MMKV storage;

  public DonePageAdListener(CoinSuccessDialog dialog, final MMKV storage) {
    this.dialog = dialog;
    this.storage = storage;
  }

  @Override
  public void onAdFailed(String adPlacement, String message) {
    if (adPlacement == null) {
      Intrinsics.checkNotNullParameter(null, "adPlacement");
      throw null;
    }
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }
    if (RetrofitHelper.concat("GetCoinSuccessAlert showInterstitialAd() onFailed() adPlacement = ", adPlacement, " message = ", message) == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }
  }

  @Override
  public void onAdLoaded(Ad ad) {
    if (ad == null) {
      Intrinsics.checkNotNullParameter(null, "ad");
      throw null;
    }
    // The activity passed here is read from the dialog when the load completes.
    ad.show(new AdListener() {
      @Override
      public void onAdShow() {
        // A missing count reads as 0, so the first show stores 1 and the tenth stores 10.
        storage.putInt("MMKV_DONEPAGE_AD_SHOW_COUNT", storage.getInt("MMKV_DONEPAGE_AD_SHOW_COUNT", 0) + 1);
        // 记录当前时间
        storage.putLong("MMVK_DONEPAGE_AD_LAST_SHOW_TIME", System.currentTimeMillis());

        Activity activity = dialog.activity;
        // The analytics event is skipped when the dialog has no activity.
        if(activity!=null) {
          MobclickAgent.onEvent(activity, "DonePageAd", "AdViewed");
        }
      }

      @Override
      public void onAdClicked() {}

      @Override
      public void onAdDismiss() {}

      @Override
      public void onRenderFail(View view, String msg, int code) {
        if (msg == null) {
          Intrinsics.checkNotNullParameter(null, "msg");
          throw null;
        }
        if ("GetCoinSuccessAlert showInterstitialAd() onSucceed() onRenderFail() msg = " + msg + " code = " + code == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
      }
    }, this.dialog.activity);
  }
}
