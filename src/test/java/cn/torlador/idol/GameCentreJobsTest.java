package cn.torlador.idol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.cloudconfig.ConfigUtils;
import app.config.store.ConfigStore;
import app.dorbelix.CmGameSdk;
import app.dorbelix.ListAdHolder;
import app.dorbelix.QuitGameListView2;
import app.dorbelix.ad.ConfigCache;
import app.dorbelix.cloudcfg.pull.PullCloudConfig;
import app.gamedialog.GameMoreDialog;
import app.gamedialog.QuitDialog;
import app.home.task.HomeFragment;
import app.home.task.TaskId;
import app.util.SessionState;
import c.e.a.util.core.ClickUtils;

import cn.torlador.idol.common.GameCenterActivity;

import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.GameEndpoints;
import stub.State;

/** Jobs from the app's start: the game list, a game's screen, the exit dialog, play time into coins. */
@RunWith(RobolectricTestRunner.class)
public class GameCentreJobsTest {
    State.User user;

    @Before
    public void login() throws Exception {
        ClickUtils.lastClickTime = 0; // the last test's taps, on a clock that starts again
        user = State.newUser();
        SessionState.token = State.login(user);
    }

    /** The home tab's game task opens the game centre. */
    static ActivityController<GameCenterActivity> gameCentre() throws Exception {
        HomeFragment home = HomeTasksTest.home();
        MainActivity main = (MainActivity) home.getActivity();
        int index = HomeTasksTest.position(home, TaskId.H5_GAME);
        Start.until(() -> ConfigCache.gameSdkInfo != null && ConfigCache.classifyTabsInfo != null);
        HomeTasksTest.click(home, R.id.taskList, index);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GameCenterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GameCenterActivity> centre = Robolectric.buildActivity(GameCenterActivity.class, next).setup();
        Start.idle(500);
        return centre;
    }

    static int firstGame(GameInfoClassifyView list) {
        for (int i = 0; i < list.adapter.items.size(); i++) if (list.adapter.items.get(i).getType() == 2) return i;
        return -1;
    }

    /** Taps the first game of the list and opens the game screen it starts. */
    static H5GameActivity playFirstGame(GameCenterActivity centre) throws Exception {
        GameInfoClassifyView list = centre.findViewById(R.id.cmgame_sdk_gameInfoClassifyView);
        Start.row(list, firstGame(list)).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no game screen started", next);
        assertEquals(H5GameActivity.class.getName(), next.getComponent().getClassName());
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, next).setup().get();
        Start.idle(500);
        return game;
    }

    @Test
    public void gameListShowsTheServersGames() throws Exception {
        GameCenterActivity centre = gameCentre().get();
        assertTrue(Start.texts(centre.findViewById(R.id.cmgame_sdk_header_view)).contains("抽奖"));
        GameInfoClassifyView list = centre.findViewById(R.id.cmgame_sdk_gameInfoClassifyView);
        assertNotNull("the classify view did not replace the game view", list);
        StringBuilder names = new StringBuilder();
        for (GameClassifyNode node : list.adapter.items) {
            names.append(node.getType() == 1 ? node.getTitle() : node.getType() == 2 ? node.getGameInfo().getName() : "").append(',');
        }
        assertTrue(names.toString(), names.toString().contains("热门游戏,2048,贪吃蛇,俄罗斯方块"));
        int ad = -1;
        for (int i = 0; i < list.adapter.items.size(); i++) if (list.adapter.items.get(i).getType() == 3) ad = i;
        ListAdHolder adRow = (ListAdHolder) Start.row(list, ad);
        Start.idle(500);
        assertTrue("the list ad was not shown", adRow.adContainer.getChildCount() > 0);
    }

    /** The cloud config is pulled again when the screen comes on and the ad switches read it; with the server out of reach, the copy kept on the device stands in. */
    @Test
    public void cloudConfigSwitchesComeFromTheServerOrTheSavedCopy() throws Exception {
        GameEndpoints.cloudConfig = new JSONArray().put(new JSONObject().put("func_type", 1).put("section", "")
                .put("priority", 1).put("key_value", new JSONObject().put("game_list_ad_switch", "0")));
        PullCloudConfig pull = PullCloudConfig.getInstance();
        String url = pull.url;
        try {
            Start.run();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            Start.until(() -> !ConfigStore.getInstance().configs.isEmpty());
            assertFalse(ConfigUtils.getCloudConfig("", "game_list_ad_switch", true, boolean.class));
            ConfigStore.getInstance().configs.clear();
            app.config.store.ConfigCache.entries.clear();
            pull.url = System.getProperty("idol.server") + "out-of-reach";
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            Start.until(() -> !ConfigStore.getInstance().configs.isEmpty());
            assertFalse(ConfigUtils.getCloudConfig("", "game_list_ad_switch", true, boolean.class));
        } finally {
            pull.url = url;
            GameEndpoints.cloudConfig = new JSONArray();
            ConfigStore.getInstance().configs.clear();
            app.config.store.ConfigCache.entries.clear();
        }
    }

    /** The game list and tabs the server sent are saved; a later start, without them in memory, loads that copy, without its type-2 games. */
    @Test
    public void theServersGameListIsKeptForTheNextStart() throws Exception {
        HomeTasksTest.home();
        Start.until(() -> ConfigUtils.loadFromSavedFile(ConfigUtils.GAME_INFO_FILE, CmGameSdkInfo.class) != null
                && ConfigUtils.loadFromSavedFile("cmgamenet_classify_info_1.json", CmGameClassifyTabsInfo.class) != null);
        ConfigCache.gameSdkInfo = null;
        ConfigCache.classifyTabsInfo = null;
        assertEquals("g_2048", CmGameSdk.getAvailableGames().get(0).getGameId());
        assertEquals("推荐", CmGameSdk.getClassifyTabs().get(0).getName());
        // the saved copy's type-2 games are left out, as on the calls after it
        ConfigUtils.saveToFile(ConfigUtils.GAME_INFO_FILE, "{\"gamelist\":[{\"gameId\":\"g_2\",\"type\":2},{\"gameId\":\"g_1\",\"type\":1}]}");
        ConfigCache.gameSdkInfo = null;
        assertEquals("g_1", CmGameSdk.getAvailableGames().get(0).getGameId());
    }

    @Test
    public void aGameStartsInTheGameScreen() throws Exception {
        H5GameActivity game = playFirstGame(gameCentre().get());
        assertEquals("g_2048", game.gameId);
        WebView web = (WebView) game.webContainer.getChildAt(0);
        assertEquals(System.getProperty("idol.server") + "games/g_2048/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(game.findViewById(R.id.fixed_menu).isShown());
    }

    /** On the ids of the server's game info (none set here), the game screen shows its loading interstitial, holds an
     *  interstitial and a full-screen video, and shows its banner once the page has loaded. */
    @Test
    public void aGameOpensWithItsAds() throws Exception {
        H5GameActivity game = playFirstGame(gameCentre().get());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != null && ad.isShowing() && game.loadingAd.expressAd != null);
        assertTrue(Start.texts(ad.getWindow().getDecorView()).contains("广告"));
        assertNotNull(game.ttInteractionAd.expressAd);
        assertTrue(game.ttFullScreenAd.hasAd);
        ViewGroup banner = game.findViewById(R.id.cmgame_sdk_banner_container);
        assertEquals(0, banner.getChildCount());
        WebView web = (WebView) game.webContainer.getChildAt(0);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Start.idle(500);
        assertTrue(banner.isShown() && Start.texts(banner).contains("横幅广告"));
    }

    @Test
    public void exitDialogRecommendsOtherGames() throws Exception {
        H5GameActivity game = playFirstGame(gameCentre().get());
        Start.until(() -> ConfigCache.getRelatedGames("g_2048") != null);
        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitDialog && dialog.isShowing());
        QuitGameListView2 recommended = (QuitGameListView2) ((QuitDialog) dialog).recommendLayout.getChildAt(0);
        assertNotNull("no recommendations", recommended);
        assertTrue(recommended.items.contains("g_snake"));
        assertFalse(recommended.items.contains("g_2048"));
    }

    @Test
    public void playedTimeTurnsIntoCoins() throws Exception {
        ActivityController<GameCenterActivity> centre = gameCentre();
        H5GameActivity game = playFirstGame(centre.get());
        for (int i = 0; i <= 24; i++) {
            long now = SystemClock.uptimeMillis();
            game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            Start.idle(5_000);
        }
        int coins = user.coins;
        game.onBackPressed();
        ((QuitDialog) ShadowDialog.getLatestDialog()).quitButton.performClick();
        assertTrue(game.isFinishing());
        centre.pause().resume();
        Start.until(() -> user.coins != coins);
        assertEquals(coins + 2, user.coins);
    }

    @Test
    public void moreDialogReloadsTheGame() throws Exception {
        H5GameActivity game = playFirstGame(gameCentre().get());
        game.setErrorViewVisible(true);
        game.findViewById(R.id.cmgame_sdk_refresh_button).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof GameMoreDialog && more.isShowing());
        assertEquals("2048", ((TextView) more.findViewById(R.id.text_name)).getText().toString());
        // the count the list saved for the game, not the dialog's 0 for a count never saved
        assertFalse(((TextView) more.findViewById(R.id.text_num)).getText().toString().equals("0人在玩"));
        more.findViewById(R.id.layout_reload).performClick();
        assertFalse(more.isShowing());
        assertFalse(game.refreshView.isShown());
    }

    @Test
    public void phoneBindsToTheGameAccount() throws Exception {
        H5GameActivity game = playFirstGame(gameCentre().get());
        game.findViewById(R.id.cmgame_sdk_refresh_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_bind).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        login.phoneInput.setText("13800138000");
        login.getCodeButton.performClick();
        Start.until(() -> State.lastCode.get("13800138000") != null);
        Start.idle(500);
        assertTrue(login.verifyCodeLayout.isShown());
        login.codeInput.setText(State.lastCode.get("13800138000"));
        login.submitCode();
        Start.until(() -> login.resultLayout.isShown());
        assertEquals("13800138000", GameEndpoints.byMobile.keySet().iterator().next());
        assertTrue(login.resultLayout.isShown());
    }
}
