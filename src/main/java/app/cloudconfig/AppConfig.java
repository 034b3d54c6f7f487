/*
 * Holds app-wide configuration that Gson maps from JSON, with each SerializedName annotation
 * binding a field to its JSON key. Every field has an initial value, so a key missing from the
 * JSON leaves that default in place. The nested TtIds, GdtIds and GameListAdConfig objects group
 * the ad ids of two networks and the game-list ad switches. Setters exist for only a few fields;
 * each overwrites its field, which lets code build or patch a config without going through JSON.
 */
package app.cloudconfig;

import com.google.gson.annotations.SerializedName;

/**
 * 各家平台广告 Id 及 app 其他配置
 */
public class AppConfig {
  @SerializedName("appid")
  public String appId = "";

  @SerializedName("apphost")
  public String appHost = "";

  /**
   * 是否使用app自带游戏列表
   */
  @SerializedName("defaultGameList")
  public boolean defaultGameList = true;

  /**
   * 退出游戏是否二次确认
   */
  @SerializedName("quitGameConfirmFlag")
  public boolean quitGameConfirmFlag = true;

  /**
   * Starts as an empty TtIds, so code that reads ids gets empty strings instead of null when
   * tt_info is missing from the JSON. setTtInfo(null) can still leave this field null, which is
   * the case AdIdResolver's check methods test for.
   */
  @SerializedName("tt_info")
  public TtIds ttInfo = new TtIds();

  @SerializedName("gdt_info")
  public GdtIds gdtInfo = new GdtIds();

  /**
   * 游戏列表广告开关与频率
   */
  @SerializedName("game_list_ad")
  public GameListAdConfig gameListAd = new GameListAdConfig();

  /**
   * 是否默认静音
   */
  @SerializedName("mute")
  public boolean mute = false;

  @SerializedName("screenOn")
  public boolean screenOn = false;

  /**
   * 二次确认页面是否显示推荐游戏
   */
  @SerializedName("quitGameConfirmRecommand")
  public boolean quitGameConfirmRecommend = true;

  /**
   * 二次确认页面弹窗提示文字
   */
  @SerializedName("quitGameConfirmTip")
  public String quitGameConfirmTip = "";

  /**
   * 是否激励视频
   */
  @SerializedName("rewarded")
  public boolean rewarded = true;

  @SerializedName("showVip")
  public boolean showVip = false;

  /**
   * Defaults to -1 instead of 0, so a consumer can tell a key missing from the JSON from an
   * explicit 0; bnAdP and exiAdP below follow the same rule.
   */
  @SerializedName("rv_ad_p")
  public int rvAdP = -1;

  @SerializedName("bn_ad_p")
  public int bnAdP = -1;

  @SerializedName("exi_ad_p")
  public int exiAdP = -1;

  @SerializedName("showBaoQuLogo")
  public boolean showBaoQuLogo = true;

  /**
   * 是否显示游戏内菜单，默认true
   */
  @SerializedName("showGameMenu")
  public boolean showGameMenu = true;

  @SerializedName("h5_pay")
  public boolean h5Pay = true;

  @SerializedName("show_login")
  public boolean showLogin = true;

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAppHost(String host) {
    this.appHost = host;
  }

  /**
   * Replaces the whole id group. Ids not set on the object passed in are lost, not merged with the
   * old values.
   */
  public void setTtInfo(TtIds appInfo) {
    this.ttInfo = appInfo;
  }

  public void setGdtInfo(GdtIds gdtInfo) {
    this.gdtInfo = gdtInfo;
  }

  public void setRvAdP(int rvAdP) {
    this.rvAdP = rvAdP;
  }

  public void setRewarded(boolean rewarded) {
    this.rewarded = rewarded;
  }

  public void setShowLogin(boolean showLogin) {
    this.showLogin = showLogin;
  }

  /**
   * Ad ids for one network, keyed by placement, each starting as an empty string. AdIdResolver
   * reads fields of these names from CmGameSdk.config.ttInfo when the cached AdInfo has no
   * non-empty id for a placement.
   */
  public static final class TtIds {
    @SerializedName("reward_video_id")
    public String rewardVideoId = "";

    @SerializedName("inter_id")
    public String interId = "";

    @SerializedName("full_video_id")
    public String fullVideoId = "";

    @SerializedName("native_banner_id")
    public String nativeBannerId = "";

    @SerializedName("loading_native_id")
    public String loadingNativeId = "";

    @SerializedName("express_banner_id")
    public String expressBannerId = "";

    @SerializedName("express_interaction_id")
    public String expressInteractionId = "";

    @SerializedName("gamelist_express_interaction_id")
    public String gameListExpressInteractionId = "";

    @SerializedName("gamelist_feed_id")
    public String gameListFeedId = "";

    @SerializedName("gamelist_express_feed_id")
    public String gameListExpressFeedId = "";

    @SerializedName("gameload_exadid")
    public String gameLoadExadId = "";

    /**
     * 游戏结束页的原生广告ID
     */
    @SerializedName("game_end_feed_ad_id")
    public String gameEndFeedAdId = "";

    /**
     * 游戏结束页的模板广告ID
     */
    @SerializedName("game_end_express_feed_ad_id")
    public String gameEndExpressFeedAdId = "";

    public void setRewardVideoId(String rewardVideoId) {
      this.rewardVideoId = rewardVideoId;
    }

    public void setExpressInteractionId(String expressInteractionId) {
      this.expressInteractionId = expressInteractionId;
    }

    public void setFullVideoId(String fullVideoId) {
      this.fullVideoId = fullVideoId;
    }

    public void setGameLoadExadId(String gameLoadExadId) {
      this.gameLoadExadId = gameLoadExadId;
    }

    public void setGameEndExpressFeedAdId(String gameEndExpressFeedAdId) {
      this.gameEndExpressFeedAdId = gameEndExpressFeedAdId;
    }
  }

  /**
   * Ids for a second ad network. Only appId and rewardVideoId have setters; bannerId and interId
   * change only through JSON or direct assignment to the public field.
   */
  public static final class GdtIds {
    @SerializedName("app_id")
    public String appId = "";

    @SerializedName("reward_video_id")
    public String rewardVideoId = "";

    @SerializedName("banner_id")
    public String bannerId = "";

    @SerializedName("inter_id")
    public String interId = "";

    public void setAppId(String appId) {
      this.appId = appId;
    }

    public void setRewardVideoId(String rewardVideoId) {
      this.rewardVideoId = rewardVideoId;
    }
  }

  /**
   * With the defaults, the hot, new and more game-list ad slots are all switched on and the
   * more-list spacing is 3. A config whose JSON omits game_list_ad therefore leaves every list ad
   * enabled.
   */
  public static final class GameListAdConfig{
    /**
     * 热门游戏广告位开关
     */
    @SerializedName("hot_game_list_ad_show")
    public boolean hotGameListAdShow = true;

    /**
     * 新游游戏广告位开关
     */
    @SerializedName("new_game_list_ad_show")
    public boolean newGameListAdShow = true;

    /**
     * 更多游戏广告位开关
     */
    @SerializedName("more_game_list_ad_show")
    public boolean moreGameListAdShow = true;

    /**
     * 更多游戏广告位频率，默认3
     */
    @SerializedName("more_game_list_ad_internal")
    public int moreGameListAdInternal = 3;
  }
}
