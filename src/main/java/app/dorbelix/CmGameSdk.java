/*
 * Static entry point of the game SDK, keeping all of its state in static fields. init must run
 * first: it checks and copies the host's AppConfig into AppContext and CmGameSdk.config, sets up
 * cloud-config pulling, registers a screen-on and connectivity receiver and starts background
 * loads, while initAccount refuses to run until init has set initialized. findGame,
 * isGameAvailable, startGame and getRecentPlayGames all go through getAvailableGames, which reads
 * ConfigCache first and falls back to ConfigUtils. getClassifyTabs does the same for tabs, with a
 * saved-file then assets fallback. loadConfig, which initAccount calls with force false, queues
 * the remote game-list, ad-config and support-config requests.
 */
package app.dorbelix;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import app.dorbelix.ad.ConfigCache;
import app.abtest.AbTestUpdateListener;
import app.dorbelix.cloudcfg.CloudConfigParams;
import app.dorbelix.cloudcfg.ScreenNetworkReceiver;
import c.e.a.cloudcfg.api.CloudConfigApi;
import c.e.a.cloudcfg.log.CloudLog;
import app.dorbelix.cloudcfg.pull.PullCloudConfig;
import c.e.a.cloudcfg.state.CloudConfigState;
import app.cloudconfig.AppConfig;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.DebugLogger;
import app.dorbelix.log.sdk.LogUtils;
import c.e.a.login.GameDataRequest;
import c.e.a.login.GetConfigSupportTask;
import c.e.a.login.GetGameAdConfigTask;
import c.e.a.login.AccountManager;
import c.e.a.membership.ui.MembershipCallback;
import c.e.a.membership.ui.MembershipManager;
import app.report.event.SpaceInfoCollector;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ClickUtils;
import c.e.a.util.core.ConfigStore;
import c.e.a.util.core.ExecutorHolder;
import app.dorbelix.util.core.SharedPrefsStore;
import c.e.a.util.core.WebViewConfig;
import app.util.ApiRequest;
import app.api.BaseUrl;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * SDK接口类
 */
public class CmGameSdk {

    /**
     * Set true by init once AppContext is filled in, before the cloud-config and receiver setup;
     * initAccount only logs an error and returns while it is false.
     */
    public static boolean initialized;
    /**
     * Replaced wholesale by init; until then the static block gives this default instance a TtIds
     * object, so config.ttInfo can be read before init.
     */
    public static AppConfig config = new AppConfig();
    /**
     * Time in milliseconds of the last initAccount call that got past the throttle; 0 means none
     * yet.
     */
    public static long lastInitAccountTime = 0;

    static {
        // 默认配置
        config.ttInfo = new AppConfig.TtIds();
    }

    /**
     * 未开启VIP时过滤掉VIP分类
     */
    public static List<CmGameClassifyTabInfo> filterVipTabs(
            List<CmGameClassifyTabInfo> list) {
        Iterator<CmGameClassifyTabInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            CmGameClassifyTabInfo info = iterator.next();
            // Nothing is removed while AppContext.showVip is true; otherwise tabs whose type is
            // exactly "vip" are dropped. Removal goes through the iterator in place, so the
            // caller's list changes and must support remove(), and the same list is returned.
            if (!AppContext.showVip && "vip".equals(info.getType())) {
                iterator.remove();
            }
        }
        return list;
    }

    public static String getVersion() {
        // Same fixed string that init logs as the SDK version.
        return "1.2.2_20200528093945";
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * 拉取可用游戏列表
     *
     * @return 游戏列表
     */
    public static List<GameInfo> getAvailableGames() {
        // A cached info that is missing or has a null game list triggers a load via
        // ConfigUtils.loadGameInfo. The loaded info goes through ConfigCache.setGameSdkInfo and is
        // read back from the cache. The result can still be null if nothing is cached afterwards.
        List<GameInfo> gameList = new ArrayList<>();
        CmGameSdkInfo sdkInfo = ConfigCache.gameSdkInfo;
        if (sdkInfo != null && sdkInfo.getGameList() != null) {
            gameList = sdkInfo.getGameList();
        } else {
            ConfigCache.setGameSdkInfo(ConfigUtils.loadGameInfo());
            if (ConfigCache.gameSdkInfo != null) {
                gameList = ConfigCache.gameSdkInfo.getGameList();
            }
        }

        // Type-2 games and null entries are dropped into a new list only when
        // AppContext.isFilterType2Games() returns false. An empty or null list, or a true flag,
        // returns the list as obtained.
        if (gameList != null && gameList.size() > 0 && !AppContext.isFilterType2Games()) {
            List<GameInfo> filterGameList = new ArrayList<>();
            for (GameInfo gameInfo : gameList) {
                if (gameInfo != null && gameInfo.getType() != 2) {
                    filterGameList.add(gameInfo);
                }
            }

            return filterGameList;
        }

        return gameList;
    }

    /**
     * 获取最近在玩游戏，最多取6个。
     *
     * @return 可用的最近玩过的游戏列表；若当前没有在玩过的游戏，则返回null。
     */
    public static List<GameInfo> getRecentPlayGames() {
        // Asks for at most 6 recent plays; no plays or no available games give null.
        List<PlayGameBean> playGameBeanList = ApiRequest.getLastPlayList(6);
        if (playGameBeanList == null || playGameBeanList.isEmpty()) {
            return null;
        }
        final List<GameInfo> availableGames = getAvailableGames();
        if (availableGames == null || availableGames.isEmpty()) {
            return null;
        }
        int size = playGameBeanList.size();
        List<GameInfo> resultList = new ArrayList<GameInfo>();
        // 从后往前遍历
        while (--size >= 0) {
            try {
                final PlayGameBean rp = playGameBeanList.get(size);
                for (GameInfo gi : availableGames) {
                    if (gi == null) {
                        continue;
                    }
                    if (TextUtils.equals(rp.getGameId(), gi.getGameId())) {
                        resultList.add(gi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultList;
    }

    /**
     * 初始化app账号体系，登录或者游客
     */
    public static void initAccount() {
        if (!initialized) {
            LogUtils.logger.error("gamesdk_start", "please call[init Account] after init");
            return;
        }

        long curTime = System.currentTimeMillis();
        // Calls within 5000 ms of the last accepted one are ignored and don't move
        // lastInitAccountTime. If a call is accepted at 10000, one at 14000 is dropped and one at
        // 15000 goes through.
        if (curTime > 0 && curTime - lastInitAccountTime < 5000) {
            LogUtils.logger.info("gamesdk_start",
                    "initCmGameAccount repeat called and curTime: " + curTime + " sInitAccountTime: " + lastInitAccountTime);
            return;
        }
        lastInitAccountTime = curTime;
        LogUtils.logger.info("gamesdk_start", "initCmGameAccount right");
        AccountManager.instance.loginOrGuest(new BooleanResultCallback() {
            @Override
            public void onBooleanResult(Boolean o, String message) {
                if (o) {
                    // The token is refreshed only when login or guest setup reports true.
                    AccountManager.instance.refreshToken();
                }
            }
        });
        // Runs right after the login request is started, without waiting for its callback.
        loadConfig(false);
    }


    /**
     * 启动一个游戏，如果游戏Id不存在，会抛出IllegalStateException
     */
    public static void startGame(String gameId) {
        // The game lookup comes before the init check, so an unknown id throws even before init.
        GameInfo gameInfo = findGame(gameId);
        if (gameInfo == null) {
            throw new IllegalStateException("Game[" + gameId + "] not found");
        }
        if (AppContext.application == null || AppContext.context == null) {
            throw new IllegalStateException("initCmGameSdk failed, check");
        }

        ClickUtils.playGame(gameInfo, null);
    }

    /**
     * 查找一个游戏
     *
     * @return 若存在则返回GameInfo对象；若不存在，则返回null
     */
    public static GameInfo findGame(String gameId) {
        // Linear scan of getAvailableGames returning the first entry with an equal id; an empty or
        // null id returns null without loading anything.
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        List<GameInfo> availableGames = getAvailableGames();
        if (availableGames != null) {
            for (GameInfo gameInfo : availableGames) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    return gameInfo;
                }
            }
        }
        return null;
    }


    /**
     * 返回游戏分类
     */
    public static List<CmGameClassifyTabInfo> getClassifyTabs() {
        CmGameClassifyTabsInfo classifyInfo = ConfigCache.classifyTabsInfo;
        // A cache miss, or cached info without tabs, reloads. The saved network file is used only
        // if it has at least one tab; otherwise the bundled assets file is used. Either result
        // goes through ConfigCache and is read back, and null from the cache returns null.
        if (classifyInfo == null || classifyInfo.getTabs() == null) {
            // 先读网络下发保存的文件，没有则读assets
            classifyInfo = ConfigUtils.loadFromSavedFile(
                    "cmgamenet_classify_info_1.json", CmGameClassifyTabsInfo.class);

            if (classifyInfo != null) {
                if (classifyInfo.getTabs() != null && classifyInfo.getTabs().size() > 0) {
                    LogUtils.logger.debug("gamesdk_GameData", "GameClassifyInfo from net file " + classifyInfo);
                } else {
                    LogUtils.logger.debug("gamesdk_GameData", "GameClassifyInfo from net file gameList is null");
                    classifyInfo = ConfigUtils.loadFromAssets("cmgamesdk_classify_tabs_1.json",
                            CmGameClassifyTabsInfo.class);
                }
            } else {
                classifyInfo = ConfigUtils.loadFromAssets("cmgamesdk_classify_tabs_1.json",
                        CmGameClassifyTabsInfo.class);
            }
            ConfigCache.setClassifyTabsInfo(classifyInfo);
            classifyInfo = ConfigCache.classifyTabsInfo;
            if (classifyInfo == null) {
                return null;
            }

        }
        List<CmGameClassifyTabInfo> tabInfo = classifyInfo.getTabs();
        // VIP tabs are removed from the returned list in place on every call.
        filterVipTabs(tabInfo);
        return tabInfo;
    }

    /**
     * 查询是否存在一个游戏
     */
    public static boolean isGameAvailable(String gameId) {
        // findGame already returns null for an empty id; the check here only saves the call.
        return !TextUtils.isEmpty(gameId) && findGame(gameId) != null;
    }


    /**
     * 会员查询回调,如果已经拿到了信息,直接同步返回
     */
    public static void queryMemberInfo(MembershipCallback callback) {
        final MemberInfoRes res = MembershipManager.getMemberInfo();
        // With member info already cached and a non-null callback, the callback is answered
        // synchronously. The method then returns only if callback.needsMembership() is true; in
        // every other case the request goes on to AppContext.requestMemberInfo.
        if (res != null && callback != null) {
            callback.onMembershipResult(res.isVip(), res.isFirst(),
                    res.getBase().getLevel(),
                    res.getBase().getDeadline());
            if (callback.needsMembership()) {
                return;
            }
        }
        AppContext.requestMemberInfo(callback);
    }

    /**
     * 注册会员回调
     */
    public static void registerMemberCallback(MembershipCallback callback) {
        AppContext.addMemberCallback(callback);
    }

    /**
     * GameSDK入口初始化
     */
    public static void init(Application application, AppConfig appConfig, ImageLoader imageLoader) {
        // Both checks run before any static state is touched, so a rejected config leaves the SDK
        // uninitialized.
        if (TextUtils.isEmpty(appConfig.appId)) {
            throw new IllegalArgumentException("you must supply app_id");
        }
        if (TextUtils.isEmpty(appConfig.appHost)) {
            throw new IllegalArgumentException("you must supply base url");
        }

        // The wrapper becomes AppContext.context and backs the prefs store, so
        // getApplicationContext() on it yields the Application passed in.
        AppContextWrapper wrapper = new AppContextWrapper(application);

        // The id and host are passed through ClickUtils.transform and written back into appConfig
        // as well as AppContext. The host also goes through BaseUrl.of and loses every trailing
        // slash, so "abc//" becomes "abc".
        AppContext.appId = appConfig.appId = ClickUtils.transform(appConfig.appId, new char[] {});
        AppContext.baseUrl = appConfig.appHost = BaseUrl.of(ClickUtils.transform(appConfig.appHost, new char[] {})).replaceAll("/+$", "");
        AppContext.context = wrapper;
        // Forced off here; CloudLog.debugEnabled copies this value further down.
        AppContext.debugEnabled = false;
        AppContext.mute = appConfig.mute;
        AppContext.exitDialogEnabled = appConfig.quitGameConfirmFlag;
        AppContext.recommendEnabled = appConfig.quitGameConfirmRecommend;
        AppContext.exitTip = appConfig.quitGameConfirmTip;
        AppContext.application = application;
        AppContext.imageLoader = imageLoader;

        ConfigStore.store = new SharedPrefsStore(wrapper);

        AppContext.screenOn = appConfig.screenOn;
        AppContext.rewarded = appConfig.rewarded;
        AppContext.h5Pay = appConfig.h5Pay;
        AppContext.showLogin = appConfig.showLogin;
        AppContext.showVip = appConfig.showVip;
        AppContext.showBaoQuLogo = appConfig.showBaoQuLogo;
        AppContext.moreIconEnabled = appConfig.showGameMenu;

        CmGameSdk.config = appConfig;

        initialized = true;

        // 云控配置初始化
        Context appContext = AppContext.context;
        // The cloud-config context and app id are only filled in when not already set, while the
        // product name is always overwritten.
        if (CloudConfigState.appContext == null) {
            CloudConfigState.appContext = appContext;
        }
        CloudConfigApi.delegate = new CloudConfigParams();
        String appId = AppContext.appId;
        if (TextUtils.isEmpty(CloudConfigState.appId)) {
            CloudConfigState.appId = appId;
        }
        CloudConfigState.product = "minigamesdk";
        CloudLog.debugEnabled = AppContext.debugEnabled;
        PullCloudConfig pullCloudConfig = PullCloudConfig.getInstance();
        if (TextUtils.isEmpty(CloudConfigState.product)) {
            throw new IllegalAccessError("PullCloudConfig init error, the prodect is empty, please check...");
        }
        // The pull URL is built from the product name plus the query produced from the
        // CloudConfigParams delegate set above.
        pullCloudConfig.url = "https://cloud-config.example/" + CloudConfigState.product + "/getversions.php" + ""
                + pullCloudConfig.buildQuery(CloudConfigApi.delegate);
        pullCloudConfig.initialized = true;

        // Both update listeners are added before ConfigUtils.pullCloudConfig() starts the pull.
        PullCloudConfig.getInstance()
                .addListener(new AbTestUpdateListener());
        PullCloudConfig.getInstance().addListener(new app.abtest.CloudConfigUpdateListener());
        ConfigUtils.pullCloudConfig();

        // 屏幕点亮与网络变化监听
        IntentFilter filter = new IntentFilter();
        // Screen-on and connectivity broadcasts go to one ScreenNetworkReceiver, registered on the
        // wrapper context.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ScreenNetworkReceiver receiver = new ScreenNetworkReceiver();
        AppContext.context.registerReceiver(receiver, filter);

        // The logger is replaced here, so log calls made by init from this point on go to the
        // DebugLogger.
        LogUtils.logger = new DebugLogger();
        LogUtils.logger.info("gamesdk_start", "initCmGameSdk version: 1.2.2_20200528093945");

        // A failure in ConfigUtils.initSdk is only logged; init carries on with the steps after
        // it.
        try {
            ConfigUtils.initSdk(application);
        } catch (Exception e) {
            LogUtils.logger.error("gamesdk_start", "initCmGameSdk Infoc initialize exception: " + e.getMessage());
        }

        initX5(AppContext.application);

        // Prefetches related games for the exit page with no callback.
        GameDataRequest.requestRelatedGames("game_exit_page", null);

        SpaceInfoCollector collector = new SpaceInfoCollector(application);
        // The storage info collection runs once on the shared scheduled executor, 3000 ms after
        // init.
        ExecutorHolder.scheduledExecutor.schedule(collector, 3000, TimeUnit.MILLISECONDS);
    }

    private static void initX5(Context context) {
        // The cloud key "all_use_x5" defaults to true. When it is false on API levels above
        // LOLLIPOP_MR1, x5Allowed is set false with no reflective call. Otherwise a static method
        // taking an Application is looked up and invoked by reflection, and x5Allowed becomes true
        // only if that call returns normally. An exception is logged and leaves x5Allowed as it
        // was.
        boolean allUsedEnable = ((boolean) ConfigUtils.getCloudConfig("",
                "all_use_x5", true, boolean.class));
        if (!allUsedEnable && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            WebViewConfig.x5Allowed = false;
            return;
        }

        try {
            LogUtils.logger.debug("gamesdk_X5", "");
            Class<?> wrapperClass = Class.forName("");
            Method m = wrapperClass.getMethod("", Application.class);
            m.invoke(null, context);
            WebViewConfig.x5Allowed = true;
        } catch (Exception e) {
            LogUtils.logger.debug("gamesdk_X5", "initX5 error: " + e.getMessage());
        }
    }

    /**
     * 加载配置文件, 包括游戏列表和广告位置
     */
    public static void loadConfig(boolean force) {
        // The force flag only reaches the game-list request. The ad-config task's URL depends on
        // config.defaultGameList: a shared default file, or a path built from the app id.
        GameDataRequest.requestGameListConfig(force);
        String appId = CmGameSdk.config.appId;
        String remoteUrl;
        if (CmGameSdk.config.defaultGameList) {
            remoteUrl = "https://game-config.example/gamesdk/default/cmgamesdk_ad_config.json";
        } else {
            remoteUrl = "https://game-config.example/gamesdk/" + appId + "/" + "";
        }
        ClickUtils.execute(new GetGameAdConfigTask(remoteUrl));

        // The support-config task runs only when SUPPORT_URL starts with "http:" or "https:"; any
        // other value, including empty, is just logged.
        if (!TextUtils.isEmpty(GameDataRequest.SUPPORT_URL) && (GameDataRequest.SUPPORT_URL.startsWith(
                "http:") || GameDataRequest.SUPPORT_URL.startsWith("https:"))) {
            ClickUtils.execute(new GetConfigSupportTask());
        } else {
            LogUtils.logger.info("gamesdk_GameDataRequest", "getConfigSupport error and url: " + GameDataRequest.SUPPORT_URL);
        }
    }


}
