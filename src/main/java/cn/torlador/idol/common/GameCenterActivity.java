/*
 * Shows a game list screen by swapping the layout's GameView placeholder for an inflated classify
 * view. The constructor builds a signed Retrofit task client. onCreate binds the first tab to the
 * game list and, when the header is enabled, binds the remaining tabs to a header grid. It then
 * loads ads, subject to VIP status and a cloud switch, and registers a connectivity receiver on
 * the GameView. onResume asks for a coin reward for the stored game seconds, and onDestroy
 * unregisters the receiver that onCreate registered.
 */
package cn.torlador.idol.common;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.splash.BaseActivity;
import app.api.BaseUrl;
import app.api.SignInterceptor;
import app.api.TaskApi;
import app.util.ApiRequest;
import app.util.CoinRewardCallback;
import app.util.SessionState;
import app.report.event.TokenErrorEvent;

import app.cloudconfig.AdIdResolver;
import app.cloudconfig.ConfigUtils;
import app.dorbelix.AdController;
import app.dorbelix.CmGameSdk;
import app.dorbelix.ExitFeedAd;
import app.dorbelix.InteractionAdLoader;
import app.dorbelix.NetworkChangeReceiver;
import app.dorbelix.ad.ConfigCache;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.membership.ui.MembershipManager;
import app.dorbelix.ViewIds;
import app.dorbelix.LayoutIds;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ConfigStore;
import c.e.a.util.core.DeviceUtils;
import game.sdk.core.util.GridSpacingItemDecoration;

import cn.torlador.idol.R;

import common.text.RetrofitHelper;
import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.view.CmGameHeaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Game Center Activity
 */
public final class GameCenterActivity extends BaseActivity {
    /**
     * Created lazily by findViewCached. A null lookup is stored too, but because get then returns
     * null, that id is searched again on the next call.
     */
    public HashMap viewCache;
    /**
     * Built once per activity in the constructor, so every request goes through SignInterceptor.
     */
    public final TaskApi apiService;

    public GameCenterActivity() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.instance;
        clientBuilder.addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder().client(clientBuilder.build())
                .baseUrl(BaseUrl.of("https://api.fanapp.example/")).build();
        apiService = retrofit.create(TaskApi.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        // The toolbar must be installed before getSupportActionBar is read, otherwise there is no
        // action bar to change.
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so only the toolbarTitle text view shows a title.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((Toolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GameCenterActivity.this.finish();
            }
        });
        TextView titleView = (TextView) findViewCached(R.id.toolbarTitle);
        titleView.setText("游戏中心");
        // Older SDKs only get a toast; setup still continues below.
        if (Build.VERSION.SDK_INT < 21) {
            Toast.makeText(this, "不支持低版本，仅支持android 5.0或以上版本!", 1).show();
        }

        GameView gameView = (GameView) findViewCached(R.id.gameView);
        ViewParent parent = gameView.getParent();
        // The GameView is later removed and replaced at the same index in its parent, so a parent
        // that is not a ViewGroup cannot work.
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("GameView must have a non-null ViewGroup viewParent");
        }
        CmGameSdk.initAccount();
        MembershipManager.pullMembershipData();
        long startTime = SystemClock.uptimeMillis();
        List<CmGameClassifyTabInfo> tabs = CmGameSdk.getClassifyTabs();
        // With null or empty tabs, all the setup below is skipped: no classify view, ads or
        // receiver. A token error is reported instead.
        if (tabs != null && !tabs.isEmpty()) {
            String sizeLog = "#2 data size => " + tabs.size() + ", cal time " + (SystemClock.uptimeMillis() - startTime);
            BaseLogger.instance.debug("gamesdk_GameView", sizeLog);
            int layoutId = LayoutIds.cmgame_sdk_game_classify_view;
            ViewGroup parentGroup = (ViewGroup) parent;
            LayoutInflater inflater = gameView.inflater;
            // The view is inflated against the parent without attaching, so it gets the parent's
            // layout param type but is inserted later at the GameView's position.
            View classifyView = (inflater == null ? LayoutInflater.from(gameView.getContext()) : inflater)
                    .inflate(layoutId, parentGroup, false);
            GameInfoClassifyView infoClassifyView =
                    (GameInfoClassifyView) classifyView.findViewById(ViewIds.cmgame_sdk_gameInfoClassifyView);
            // Auto height is set before the settings are handed to the classify and header views.
            gameView.uiSettingInfo.setAutoHeight(true);
            if (infoClassifyView != null) {
                infoClassifyView.setGameUISettingInfo(gameView.uiSettingInfo);
                // Tab 0 fills the game list and the header takes tabs from index 1. For example,
                // with 4 tabs the list shows tab 0 and the header shows 3.
                infoClassifyView.bindTabInfo(tabs.get(0));
                infoClassifyView.setNestedScrollingEnabled(false);
            }

            CmGameHeaderView headerView = (CmGameHeaderView) classifyView.findViewById(ViewIds.cmgame_sdk_header_view);
            if (AppContext.showHeader) {
                headerView.activity = (Activity) headerView.getContext();
                // Tabs are fetched again here rather than reusing tabs from above.
                List allTabs = CmGameSdk.getClassifyTabs();
                headerView.tabInfoList.clear();
                for (int index = 1; index < allTabs.size(); index++) {
                    ((List) headerView.tabInfoList).add(allTabs.get(index));
                }

                // Reset click timestamps that are not from today
                if (ConfigUtils.getLongConfig("integral_click_today", 0L) > 0L
                        && !ConfigUtils.isSameDay(ConfigUtils.getLongConfig("integral_click_today", 0L))) {
                    // Zero values are left alone. Only a positive timestamp that is not from the
                    // current day is reset.
                    ConfigStore.SpUtils.putLong("integral_click_today", 0L);
                }

                if (ConfigUtils.getLongConfig("challenge_click_today", 0L) > 0L
                        && !ConfigUtils.isSameDay(ConfigUtils.getLongConfig("challenge_click_today", 0L))) {
                    ConfigStore.SpUtils.putLong("challenge_click_today", 0L);
                }

                headerView.tabAdapter = headerView.new TabAdapter();
                // One column per header tab puts all remaining tabs in one row. With a single tab
                // there are no columns, so grid setup is skipped, yet the header is still shown.
                int columns = headerView.tabInfoList.size();
                if (columns > 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(headerView.getContext(), columns);
                    // The 18 dp item spacing is converted to pixels for the current display.
                    headerView.addItemDecoration(new GridSpacingItemDecoration((int) DeviceUtils.dipToPx(headerView.activity, 18.0F), columns));
                    headerView.setLayoutManager(layoutManager);
                    headerView.setAdapter(headerView.tabAdapter);
                }

                // 0 is View.VISIBLE.
                headerView.setVisibility(0);
                headerView.setGameUISettingInfo(gameView.uiSettingInfo);
            } else {
                ((ViewGroup) classifyView).removeView(headerView);
            }

            // -1 means no background resource is configured, so the inflated background is kept.
            if (gameView.uiSettingInfo.getBackground() != -1) {
                classifyView.setBackgroundResource(gameView.uiSettingInfo.getBackground());
            }

            // Copying the GameView's padding keeps the replacement's insets the same.
            classifyView.setPadding(gameView.getPaddingLeft(), gameView.getPaddingTop(), gameView.getPaddingRight(),
                    gameView.getPaddingBottom());
            // The index is read before removal so the classify view takes the same slot among its
            // siblings.
            int childIndex = parentGroup.indexOfChild(gameView);
            parentGroup.removeViewInLayout(gameView);
            // The GameView's layout params are reused. Without them, addView falls back to the
            // parent's defaults.
            ViewGroup.LayoutParams layoutParams = gameView.getLayoutParams();
            if (layoutParams != null) {
                parentGroup.addView(classifyView, childIndex, layoutParams);
            } else {
                parentGroup.addView(classifyView, childIndex);
            }
            // A weak reference means the GameView does not keep the replaced view alive.
            gameView.classifyViewRef = new WeakReference<>(classifyView);

            AdController adManager = AdController.getInstance();
            MemberInfoRes memberInfo = MembershipManager.getMemberInfo();
            // For VIP members any existing loading card ad is dropped and nothing is loaded.
            if (memberInfo != null && memberInfo.isVip()) {
                adManager.loadingCardAd = null;
                Log.i("gamesdk_ttNativeAdM", "loadAd Vip member not load ad");
            } else if (!ConfigUtils.getCloudConfig("", "loading_cardad_switch", Boolean.valueOf(true), boolean.class).booleanValue()) {
                BaseLogger.instance.info("gamesdk_ttNativeAdM", "loadAd adSwitch is false");
            } else {
                String adId = AdIdResolver.getLoadingNativeAdId();
                if (!TextUtils.isEmpty(adId)) {
                    // An existing ExitFeedAd is reused, so its ad id stays the one it was created
                    // with even if the resolved id changes.
                    if (adManager.loadingCardAd == null) {
                        adManager.loadingCardAd = new ExitFeedAd(adId);
                    }
                    adManager.loadingCardAd.loadAd(false);
                }
            }

            // This registration is undone only in onDestroy. Skipping that would leak the
            // receiver.
            gameView.networkReceiver = new NetworkChangeReceiver(gameView);
            gameView.getContext().registerReceiver(gameView.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            MemberInfoRes currentMemberInfo = MembershipManager.getMemberInfo();
            if (currentMemberInfo != null && currentMemberInfo.isVip()) {
                BaseLogger.instance.info("gamesdk_GameView", "showGameListExpressInteractionAd isvip");
            } else {
                InteractionAdLoader adConfigCallback = new InteractionAdLoader(gameView, this);
                CmGameAdConfig adConfig = ConfigCache.adConfig;
                // If the ad config is already cached, the callback runs now. Otherwise it waits in
                // the listener list until the config arrives.
                if (adConfig != null) {
                    adConfigCallback.onAdConfig(adConfig);
                } else {
                    ConfigCache.adConfigListeners.add(adConfigCallback);
                }
            }
        } else {
            BaseLogger.instance.error("gamesdk_GameView", "inflate game data is null");
            new TokenErrorEvent().reportTokenError(5, 2, "请求到的数据为空", "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing or zero value sends no request. A positive value is sent on every resume
        // because it is not cleared here.
        int gameSeconds = MMKV.defaultMMKV().getInt("MMKV_GAME_SECOND", 0);
        if (gameSeconds > 0) {
            ApiRequest.requestGameCoins(this.apiService, SessionState.getTokenText(), gameSeconds, null, 4, null)
                    .enqueue(new CoinRewardCallback(this, "gameCoins"));
        }
    }

    @Override
    public void onDestroy() {
        GameView gameView = (GameView) findViewCached(R.id.gameView);
        // The receiver is null when onCreate skipped setup for empty tabs. Nulling it afterwards
        // prevents a second unregister.
        if (gameView != null && gameView.networkReceiver != null) {
            gameView.getContext().unregisterReceiver(gameView.networkReceiver);
            gameView.networkReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Looks up a view by id and memoises the result in viewCache, so later calls for the same id
     * skip findViewById.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void initStatusBar() {
        // Applies the default immersive status bar setup.
        ImmersionBar.with(this).init();
    }
}
