package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.activity.tasks.GameBaseActivity;
import app.ads.gdt.GdtGameAd;
import app.cloudconfig.AdIdResolver;
import app.dorbelix.CmGameSdk;
import app.game.sdk.gamead.GameAdApi;
import cn.torlador.idol.R;
import app.dorbelix.LayoutIds;
import app.dorbelix.PlayTimeTracker;
import app.report.event.ReportBatcher;
import c.e.a.ad.config.FullScreenVideoLoader;
import c.e.a.ad.config.GameLoadTemplateAd;
import c.e.a.ad.config.InteractionExpressAdLoader;
import c.e.a.login.GameDataRequest;
import c.e.a.util.core.ConfigStore;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.tencent.mmkv.MMKV;

/**
 * The H5 game screen: loads the game's URL in the web view and counts the play time from the
 * touches; the seconds played are kept for the app's game coins ("MMKV_GAME_SECOND").
 */
public class H5GameActivity extends GameBaseActivity {
    /** The game's own ads (banner, interstitial, reward video). */
    public GameAdApi gameAd;
    /** The game's Pangle (TT) ads: the loading screen's interstitial, the interstitial and the full-screen video. */
    public GameLoadTemplateAd loadingAd;
    public InteractionExpressAdLoader ttInteractionAd;
    public FullScreenVideoLoader ttFullScreenAd;
    public static final String EXT_GAME_ID = "ext_game_id";
    public static final String EXT_GAME_URL = "ext_game_url";
    public static final String EXT_GAME_NAME = "ext_game_name";

    public static void show(Context context, GameInfo gameInfo, ReportBatcher.ReportItem item) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra(EXT_GAME_ID, gameInfo.getGameId());
        intent.putExtra(EXT_GAME_URL, gameInfo.getGameUrl());
        intent.putExtra(EXT_GAME_NAME, gameInfo.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.cmgame_sdk_activity_h5_game;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        gameId = getIntent().getStringExtra(EXT_GAME_ID);
        gameUrl = getIntent().getStringExtra(EXT_GAME_URL);
        gameName = getIntent().getStringExtra(EXT_GAME_NAME);
        super.onCreate(savedInstanceState);
        ConfigStore.SpUtils.putBoolean("game_played_flag_" + gameId, true);
        PlayTimeTracker.getInstance().startPlay(gameName, gameId);
        GameDataRequest.requestRelatedGames("game_exit_page", gameId);
        registerLoginReceiver();
        checkNetwork();
        if (webView != null) {
            webView.loadUrl(gameUrl);
        }
        loadingAd = new GameLoadTemplateAd(this);
        loadingAd.adTag = gameName;
        loadingAd.loadInteraction(AdIdResolver.getGameLoadExadId());
        ttInteractionAd = new InteractionExpressAdLoader(this);
        ttInteractionAd.loadInteraction(AdIdResolver.getExpressInteractionAdId(), gameName, gameId);
        ttFullScreenAd = new FullScreenVideoLoader(this);
        ttFullScreenAd.loadAd(AdIdResolver.getFullVideoAdId(), gameName, gameId);
        GameInfo gameInfo = CmGameSdk.findGame(gameId);
        if (gameInfo != null) {
            gameAd = new GdtGameAd();
            gameAd.init(this, gameInfo, (ViewGroup) findViewById(R.id.cmgame_sdk_banner_container), null);
            gameAd.loadBannerAd();
            gameAd.loadInteractionAd();
            gameAd.loadRewardAd();
        }
    }

    @Override
    public void onGameLoaded() {
        if (gameAd != null) {
            gameAd.showBannerAd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PlayTimeTracker.getInstance().onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        showRecommendDialog();
    }

    @Override
    public void exitGame() {
        int seconds = PlayTimeTracker.getInstance().getPlayedSeconds();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt("MMKV_GAME_SECOND", mmkv.getInt("MMKV_GAME_SECOND", 0) + seconds);
        super.exitGame();
    }

    @Override
    public void reloadPage() {
        setErrorViewVisible(false);
        if (webView != null) {
            webView.loadUrl(gameUrl);
        }
    }

    @Override
    public void onGameUrlChanged(String url) {
        gameUrl = url;
        reloadPage();
    }

    @Override
    public void onDestroy() {
        unregisterLoginReceiver();
        if (gameAd != null) {
            gameAd.destroyAd();
        }
        super.onDestroy();
    }
}
