/*
 * Listens for the load result of a reward video. On success it shows the ad, and an anonymous show
 * listener logs each stage as an analytics event under "RewardVideoAd" and runs the onReward
 * callback. On a failed load or a failed show it logs the failure and shows a long toast saying
 * video playback failed and to try again later. Each callback fetches the host activity from the
 * fragment at the moment it fires. The only state is the fragment and the reward callback, both
 * fixed at construction.
 */
package app.garrozo;

import android.app.Activity;
import android.widget.Toast;

import app.ad.core.Ad;
import app.ad.core.AdLoadListener;
import app.ad.core.AdShowListener;

import cn.torlador.idol.modules.garrozo.GarroZoFragment;

import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RewardVideoHandler implements AdLoadListener {

  public final GarroZoFragment fragment;
  /**
   * Reward work supplied by the caller; it is invoked with no arguments and its result is ignored.
   */
  public final Function0 onReward;

  @Override
  public void onAdLoadFailed(String str, String str2) {
    if (str == null) {
      Intrinsics.checkNotNullParameter(null, "adPlacement");
      throw null;
    } else if (str2 == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }
    // The analytics event is skipped when the activity is null; the toast below is made either
    // way.
    Activity requireHostActivity = fragment.requireHostActivity();
    if (requireHostActivity != null) {
      MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "AdFailedNoFill");
    }
    // Duration 1 is Toast.LENGTH_LONG.
    Toast.makeText(fragment.requireHostActivity(), "视频播放失败，请稍后重试", 1).show();
  }

  @Override
  public void onAdLoaded(Ad ad) {
    if (ad == null) {
      Intrinsics.checkNotNullParameter(null, "ad");
      throw null;
    }
    ad.show(new AdShowListener() {
      // The reward runs here, at impression, so it is granted when the ad is first displayed, not
      // when the video completes or is closed.
      @Override
      public void onAdImpression() {
        Activity requireHostActivity = fragment.requireHostActivity();
        if (requireHostActivity != null) {
          MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "AdRewardVerify");
        }
        onReward.invoke();
      }

      @Override
      public void onVideoComplete() {
        Activity requireHostActivity = fragment.requireHostActivity();
        if (requireHostActivity != null) {
          MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "onVideoComplete");
        }
      }

      @Override
      public void onAdClose() {
        Activity requireHostActivity = fragment.requireHostActivity();
        if (requireHostActivity != null) {
          MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "onAdClosed");
        }
      }

      @Override
      public void onAdShow() {
        Activity requireHostActivity = fragment.requireHostActivity();
        if (requireHostActivity != null) {
          MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "AdViewed");
        }
      }

      @Override
      public void onAdClicked() {
        Activity requireHostActivity = fragment.requireHostActivity();
        if (requireHostActivity != null) {
          MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "onAdClicked");
        }
      }

      // On a show failure the toast comes before the analytics event, the reverse of the
      // load-failure path.
      @Override
      public void onAdShowFailed(String str) {
        if (str == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        Toast.makeText(fragment.requireHostActivity(), "视频播放失败，请稍后重试。", 1).show();
        Activity requireHostActivity = fragment.requireHostActivity();
        if (requireHostActivity != null) {
          MobclickAgent.onEvent(requireHostActivity, "RewardVideoAd", "AdFailedShowFail");
        }
      }
    }, fragment.requireHostActivity());
  }

  public RewardVideoHandler(GarroZoFragment garroZoFragment, Function0 function0) {
    this.fragment = garroZoFragment;
    this.onReward = function0;
  }
}
