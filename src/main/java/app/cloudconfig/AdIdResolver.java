/*
 * Resolves the ad slot id for each placement. It prefers the id carried by the current AdInfo and
 * falls back to the field of the same name on CmGameSdk.config.ttInfo. getCurrentAdInfo supplies
 * that AdInfo, looking first in ConfigCache.gameSdkInfo and then in ConfigUtils.loadGameInfo, and
 * each getter calls it again instead of keeping a copy. The check methods only test that ttInfo is
 * present and throw NullPointerException when it is not; the getters' fallback depends on that
 * object.
 */
package app.cloudconfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.gamedata.bean.AdInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

import app.dorbelix.CmGameSdk;
import app.dorbelix.ad.ConfigCache;

public class AdIdResolver {
  /**
   * A null or empty AdInfo id counts as absent, so an empty string in the cached config falls
   * through to ttInfo. The ttInfo value is returned as is, with no emptiness check of its own, and
   * reading it throws if ttInfo is null.
   */
  public static String getExpressInteractionAdId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getExpressInteractionId())) {
      return getCurrentAdInfo().getExpressInteractionId();
    }
    return CmGameSdk.config.ttInfo.expressInteractionId;
  }

  /**
   * Reports readiness by throwing instead of returning a flag, so a caller may treat the ad as
   * ready only when this call returns normally.
   */
  public static void checkInteractionAdReady() {
    // 穿山甲配置缺失时抛出空指针
    if (CmGameSdk.config.ttInfo == null) {
      throw new NullPointerException();
    }
  }

  public static void checkBannerAdReady() {
    // 穿山甲配置缺失时抛出空指针
    if (CmGameSdk.config.ttInfo == null) {
      throw new NullPointerException();
    }
  }

  public static String getGameListFeedAdId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getGameListFeedId())) {
      return getCurrentAdInfo().getGameListFeedId();
    }
    return CmGameSdk.config.ttInfo.gameListFeedId;
  }

  public static String getGameListExpressFeedAdId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getGameListExpressFeedId())) {
      return getCurrentAdInfo().getGameListExpressFeedId();
    }
    return CmGameSdk.config.ttInfo.gameListExpressFeedId;
  }

  public static String getFullVideoAdId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getFullVideoId())) {
      return getCurrentAdInfo().getFullVideoId();
    }
    return CmGameSdk.config.ttInfo.fullVideoId;
  }

  public static void checkFullVideoAdReady() {
    // 穿山甲配置缺失时抛出空指针
    if (CmGameSdk.config.ttInfo == null) {
      throw new NullPointerException();
    }
  }

  public static String getGameLoadExadId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getGameLoad_EXADId())) {
      return getCurrentAdInfo().getGameLoad_EXADId();
    }
    return CmGameSdk.config.ttInfo.gameLoadExadId;
  }

  public static String getGameEndFeedAdId2() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getGameEndFeedAdId())) {
      return getCurrentAdInfo().getGameEndFeedAdId();
    }
    return CmGameSdk.config.ttInfo.gameEndFeedAdId;
  }

  public static void checkRewardVideoAdReady() {
    // 穿山甲配置缺失时抛出空指针
    if (CmGameSdk.config.ttInfo == null) {
      throw new NullPointerException();
    }
  }

  public static String getRewardVideoAdId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getRewardVideoId())) {
      return getCurrentAdInfo().getRewardVideoId();
    }
    return CmGameSdk.config.ttInfo.rewardVideoId;
  }

  public static String getLoadingNativeAdId() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getLoading_native_id())) {
      return getCurrentAdInfo().getLoading_native_id();
    }
    return CmGameSdk.config.ttInfo.loadingNativeId;
  }

  /**
   * Returns null only when neither the cached SDK info nor the loaded one carries an AdInfo. The
   * cache is read first, so loadGameInfo runs only on a cache miss or when the cached info has no
   * ad data.
   */
  @Nullable
  public static AdInfo getCurrentAdInfo() {
    CmGameSdkInfo info = ConfigCache.gameSdkInfo;
    if (info != null && info.getAdInfo() != null) {
      return info.getAdInfo();
    }
    info = ConfigUtils.loadGameInfo();
    if (info != null && info.getAdInfo() != null) {
      return info.getAdInfo();
    }
    return null;
  }

  public static String getGameEndExpressFeedAdId2() {
    if (getCurrentAdInfo() != null && !TextUtils.isEmpty(getCurrentAdInfo().getGameEndExpressFeedAdId())) {
      return getCurrentAdInfo().getGameEndExpressFeedAdId();
    }
    return CmGameSdk.config.ttInfo.gameEndExpressFeedAdId;
  }

}
