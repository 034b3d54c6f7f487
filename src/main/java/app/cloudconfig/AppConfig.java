package app.cloudconfig;

import c.h.b.b0.b_2;

/**
 * 各家平台广告 Id 及 app 其他配置
 */
public class AppConfig {
  /**
   * Every field starts with a usable default, so code reading this object gets the value below for
   * any setting that was never assigned.
   */
  @b_2("appid")
  public String appId = "";

  @b_2("apphost")
  public String appHost = "";

  /**
   * 是否使用app自带游戏列表
   */
  @b_2("defaultGameList")
  public boolean defaultGameList = true;

  /**
   * 退出游戏是否二次确认
   */
  @b_2("quitGameConfirmFlag")
  public boolean quitGameConfirmFlag = true;

  /**
   * Starts as an empty TtIds rather than null, because AdIdResolver reads its fields as the
   * fallback and its check methods throw when it is null.
   */
  @b_2("tt_info")
  public TtIds ttInfo = new TtIds();

  @b_2("gdt_info")
  public GdtIds gdtInfo = new GdtIds();

  /**
   * 游戏列表广告开关与频率
   */
  @b_2("game_list_ad")
  public GameListAdConfig gameListAd = new GameListAdConfig();

  /**
   * 是否默认静音
   */
  @b_2("mute")
  public boolean mute = false;

  @b_2("screenOn")
  public boolean screenOn = false;

  /**
   * 二次确认页面是否显示推荐游戏
   */
  @b_2("quitGameConfirmRecommand")
  public boolean quitGameConfirmRecommend = true;

  /**
   * 二次确认页面弹窗提示文字
   */
  @b_2("quitGameConfirmTip")
  public String quitGameConfirmTip = "";

  /**
   * 是否激励视频
   */
  @b_2("rewarded")
  public boolean rewarded = true;

  @b_2("showVip")
  public boolean showVip = false;

  /**
   * rvAdP, bnAdP and exiAdP default to -1, so -1 marks a value that was never set.
   */
  @b_2("rv_ad_p")
  public int rvAdP = -1;

  @b_2("bn_ad_p")
  public int bnAdP = -1;

  @b_2("exi_ad_p")
  public int exiAdP = -1;

  @b_2("showBaoQuLogo")
  public boolean showBaoQuLogo = true;

  /**
   * 是否显示游戏内菜单，默认true
   */
  @b_2("showGameMenu")
  public boolean showGameMenu = true;

  @b_2("h5_pay")
  public boolean h5Pay = true;

  @b_2("show_login")
  public boolean showLogin = true;

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setAppHost(String host) {
    this.appHost = host;
  }

  /**
   * Replaces the whole id set. Passing null makes the AdIdResolver check methods throw
   * NullPointerException.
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
   * Ad slot ids for one network. An empty string means no id is configured here. AdIdResolver
   * returns these only when the current AdInfo has no non-empty id for the same slot.
   */
  public static final class TtIds {
    @b_2("reward_video_id")
    public String rewardVideoId = "";

    @b_2("inter_id")
    public String interId = "";

    @b_2("full_video_id")
    public String fullVideoId = "";

    @b_2("native_banner_id")
    public String nativeBannerId = "";

    @b_2("loading_native_id")
    public String loadingNativeId = "";

    @b_2("express_banner_id")
    public String expressBannerId = "";

    @b_2("express_interaction_id")
    public String expressInteractionId = "";

    @b_2("gamelist_express_interaction_id")
    public String gameListExpressInteractionId = "";

    @b_2("gamelist_feed_id")
    public String gameListFeedId = "";

    @b_2("gamelist_express_feed_id")
    public String gameListExpressFeedId = "";

    @b_2("gameload_exadid")
    public String gameLoadExadId = "";

    /**
     * 游戏结束页的原生广告ID
     */
    @b_2("game_end_feed_ad_id")
    public String gameEndFeedAdId = "";

    /**
     * 游戏结束页的模板广告ID
     */
    @b_2("game_end_express_feed_ad_id")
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
   * Same shape as TtIds for a second network, and empty strings again mean unset.
   */
  public static final class GdtIds {
    @b_2("app_id")
    public String appId = "";

    @b_2("reward_video_id")
    public String rewardVideoId = "";

    @b_2("banner_id")
    public String bannerId = "";

    @b_2("inter_id")
    public String interId = "";

    public void setAppId(String appId) {
      this.appId = appId;
    }

    public void setRewardVideoId(String rewardVideoId) {
      this.rewardVideoId = rewardVideoId;
    }
  }

  /**
   * Per-list ad switches. Every list shows ads unless its flag is turned off.
   */
  public static final class GameListAdConfig{
    /**
     * 热门游戏广告位开关
     */
    @b_2("hot_game_list_ad_show")
    public boolean hotGameListAdShow = true;

    /**
     * 新游游戏广告位开关
     */
    @b_2("new_game_list_ad_show")
    public boolean newGameListAdShow = true;

    /**
     * 更多游戏广告位开关
     */
    @b_2("more_game_list_ad_show")
    public boolean moreGameListAdShow = true;

    /**
     * 更多游戏广告位频率，默认3
     */
    @b_2("more_game_list_ad_internal")
    public int moreGameListAdInternal = 3;
  }
}
