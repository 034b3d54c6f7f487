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
import app.api.SignInterceptor;
import app.api.TaskApi;
import app.util.ApiRequest;
import app.util.CoinRewardCallback;
import app.util.SessionState;

import c.e.a.a0.f_2;
import app.dorbelix.g_2;
import app.dorbelix.h_2;
import app.cloudconfig.e_2;
import c.e.a.membership.ui.m;
import app.dorbelix.t;
import app.dorbelix.u;
import c.e.a.util.core.j;
import c.e.a.util.core.o;
import c.e.a.util.core.q;
import c.e.a.util.core.r;
import app.activity.tasks.h0;
import app.activity.tasks.m0;

import cn.torlador.idol.R;

import com.base.app.helper.RetrofitHelper;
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
     * Map from view id to view, created on first use by findViewCached.
     */
    public HashMap viewCache;
    public final TaskApi apiService;

    /**
     * Every request from apiService passes through SignInterceptor, added to the client before
     * build(). onResume uses this service to claim game coins.
     */
    public GameCenterActivity() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.INSTANCE;
        clientBuilder.t = RetrofitHelper.addInterceptor(clientBuilder.e, interceptor);
        Retrofit retrofit = new Retrofit.Builder().client(clientBuilder.build())
                .baseUrl("https://api.fanapp.example/").build();
        apiService = retrofit.create(TaskApi.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427359);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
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
        // Below API 21 the user only gets a warning. Setup still continues.
        if (Build.VERSION.SDK_INT < 21) {
            Toast.makeText(this, "不支持低版本，仅支持android 5.0或以上版本!", 1).show();
        }

        GameView gameView = (GameView) findViewCached(R.id.gameView);
        ViewParent parent = gameView.getParent();
        // The GameView is swapped out for an inflated classify view at the same spot in its
        // parent, so a ViewGroup parent is required. The check runs before any SDK calls.
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("GameView must have a non-null ViewGroup viewParent");
        }
        c.e.a.b_2.e();
        m.a();
        long startTime = SystemClock.uptimeMillis();
        List<CmGameClassifyTabInfo> tabs = c.e.a.b_2.a();
        // A null or empty tab list skips the whole swap and only reports the failure. The GameView
        // then stays in place.
        if (tabs != null && !tabs.isEmpty()) {
            String sizeLog = "#2 data size => " + tabs.size() + ", cal time " + (SystemClock.uptimeMillis() - startTime);
            c.e.a.t0.a.a_4.a("gamesdk_GameView", sizeLog);
            int layoutId = u.cmgame_sdk_game_classify_view;
            ViewGroup parentGroup = (ViewGroup) parent;
            LayoutInflater inflater = gameView.a_4;
            // Inflating with attachToRoot false lets the view be inserted at GameView's index
            // later, rather than appended.
            View classifyView = (inflater == null ? LayoutInflater.from(gameView.getContext()) : inflater)
                    .inflate(layoutId, parentGroup, false);
            GameInfoClassifyView infoClassifyView =
                    (GameInfoClassifyView) classifyView.findViewById(t.cmgame_sdk_gameInfoClassifyView);
            gameView.c_4.setAutoHeight(true);
            if (infoClassifyView != null) {
                infoClassifyView.setGameUISettingInfo(gameView.c_4);
                // The first tab goes to the classify view. The header gets the rest.
                infoClassifyView.a(tabs.get(0));
                infoClassifyView.setNestedScrollingEnabled(false);
            }

            CmGameHeaderView headerView = (CmGameHeaderView) classifyView.findViewById(t.cmgame_sdk_header_view);
            if (q.n) {
                headerView.H0 = (Activity) headerView.getContext();
                headerView.K0 = new j(headerView.M0);
                List allTabs = c.e.a.b_2.a();
                headerView.J0.clear();
                // Starts at index 1 because tab 0 is already shown above. Five tabs give four
                // header items and a four-column grid.
                for (int index = 1; index < allTabs.size(); index++) {
                    ((List) headerView.J0).add(allTabs.get(index));
                }

                // Reset click timestamps that are not from today
                if (c.e.a.i0.k.a("integral_click_today", 0L) > 0L
                        && !c.e.a.i0.k.a(c.e.a.i0.k.a("integral_click_today", 0L))) {
                    c.e.a.u0.m.a.a("integral_click_today", 0L);
                }

                if (c.e.a.i0.k.a("challenge_click_today", 0L) > 0L
                        && !c.e.a.i0.k.a(c.e.a.i0.k.a("challenge_click_today", 0L))) {
                    c.e.a.u0.m.a.a("challenge_click_today", 0L);
                }

                headerView.L0 = headerView.new b_2();
                int columns = headerView.J0.size();
                // With only one tab there are zero columns. The header then gets no layout manager
                // or adapter, yet is still made visible.
                if (columns > 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(headerView.getContext(), columns);
                    headerView.addItemDecoration(new c.e.a.u0.t((int) c.e.a.u0.a.a(headerView.H0, 18.0F), columns));
                    headerView.setLayoutManager(layoutManager);
                    headerView.setAdapter(headerView.L0);
                }

                headerView.setVisibility(0);
                headerView.setGameUISettingInfo(gameView.c_4);
            } else {
                ((ViewGroup) classifyView).removeView(headerView);
            }

            // A background of -1 keeps whatever the inflated layout defines.
            if (gameView.c_4.getBackground() != -1) {
                classifyView.setBackgroundResource(gameView.c_4.getBackground());
            }

            classifyView.setPadding(gameView.getPaddingLeft(), gameView.getPaddingTop(), gameView.getPaddingRight(),
                    gameView.getPaddingBottom());
            // The index is read before removal so the new view takes exactly GameView's slot.
            // removeViewInLayout skips the layout request that removeView would make.
            int childIndex = parentGroup.indexOfChild(gameView);
            parentGroup.removeViewInLayout(gameView);
            ViewGroup.LayoutParams layoutParams = gameView.getLayoutParams();
            // GameView's layout params carry over when present. Otherwise the parent's defaults
            // apply.
            if (layoutParams != null) {
                parentGroup.addView(classifyView, childIndex, layoutParams);
            } else {
                parentGroup.addView(classifyView, childIndex);
            }
            gameView.b = new WeakReference<>(classifyView);

            m0 adManager = m0.a();
            MemberInfoRes memberInfo = m.c();
            // VIP members get no card ad, and the loader reference is cleared. The
            // "loading_cardad_switch" setting defaults to true when unset.
            if (memberInfo != null && memberInfo.isVip()) {
                adManager.a = null;
                Log.i("gamesdk_ttNativeAdM", "loadAd Vip member not load ad");
            } else if (!c.e.a.i0.k.a("", "loading_cardad_switch", Boolean.valueOf(true), boolean.class).booleanValue()) {
                c.e.a.t0.a.a_4.c("gamesdk_ttNativeAdM", "loadAd adSwitch is false");
            } else {
                String adId = e_2.l();
                // An empty ad id loads nothing. The loader is created once and reused on later
                // calls.
                if (!TextUtils.isEmpty(adId)) {
                    if (adManager.a == null) {
                        adManager.a = new h0(adId);
                    }
                    adManager.a.a(false);
                }
            }

            gameView.d = new h_2(gameView);
            // The receiver is registered on the GameView's context and stored in gameView.d.
            gameView.getContext().registerReceiver(gameView.d, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            MemberInfoRes currentMemberInfo = m.c();
            if (currentMemberInfo != null && currentMemberInfo.isVip()) {
                c.e.a.t0.a.a_4.c("gamesdk_GameView", "showGameListExpressInteractionAd isvip");
            } else {
                g_2 adConfigCallback = new g_2(gameView, this);
                CmGameAdConfig adConfig = f_2.c_4;
                // A config already held in f_2.c_4 is applied at once. Otherwise the same callback
                // is passed on through o.
                if (adConfig != null) {
                    adConfigCallback.a(adConfig);
                } else {
                    r.a(new o(adConfigCallback));
                }
            }
        } else {
            c.e.a.t0.a.a_4.d("gamesdk_GameView", "inflate game data is null");
            new c.e.a.s0.m().a(5, 2, "请求到的数据为空", "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing or zero second count sends no request. The stored count is not reset here, so
        // every resume with a positive value asks again.
        int gameSeconds = MMKV.defaultMMKV().getInt("MMKV_GAME_SECOND", 0);
        if (gameSeconds > 0) {
            ApiRequest.requestGameCoins(this.apiService, SessionState.getTokenText(), gameSeconds, null, 4, null)
                    .enqueue(new CoinRewardCallback(this, "gameCoins"));
        }
    }

    /**
     * Lookups that return null are stored as null and so are retried on the next call.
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
        ImmersionBar.with(this).init();
    }
}
