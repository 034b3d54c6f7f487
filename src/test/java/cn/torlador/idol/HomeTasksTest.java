package cn.torlador.idol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.checkin.ad.CheckInDialog;
import app.checkin.ad.CoinDialog;
import app.checkin.ad.CoinsLimitDialog;
import app.checkin.ad.RandomCoinDialog;
import app.home.task.HomeFragment;
import app.home.task.TaskId;
import app.util.SessionState;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.State;

/** Jobs, each from the app's start: the home tab's tasks, check-in, random coins, level box, share. */
@RunWith(RobolectricTestRunner.class)
public class HomeTasksTest {
    State.User user;

    @Before
    public void login() throws Exception {
        user = State.newUser();
        SessionState.token = State.login(user);
    }

    static HomeFragment home() throws Exception {
        MainActivity main = (MainActivity) Start.run();
        HomeFragment home = (HomeFragment) main.fragments[0];
        Start.until(() -> !home.tasks.isEmpty());
        return home;
    }

    /** Lets the app run until the latest dialog is a kind, or 3 s of clock pass. */
    static android.app.Dialog dialog(Class<?> kind) throws Exception {
        Start.until(() -> kind.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    static void click(HomeFragment home, int listId, int position) {
        Start.row(home.getView().findViewById(listId), position).itemView.performClick();
    }

    static int position(HomeFragment home, TaskId id) {
        for (int i = 0; i < home.tasks.size(); i++) if (home.tasks.get(i).id == id) return i;
        throw new AssertionError(id + " not listed");
    }

    @Test
    public void taskListIsSortedAndClaimingATaskRaisesTheCoins() throws Exception {
        HomeFragment home = home();
        assertEquals(10, home.tasks.size());
        for (int i = 1; i < home.tasks.size(); i++) {
            assertTrue(home.tasks.get(i - 1).orderIndex >= home.tasks.get(i).orderIndex);
        }
        click(home, R.id.taskList, position(home, TaskId.LOOK));
        CoinDialog dialog = (CoinDialog) dialog(CoinDialog.class);
        assertEquals(10, user.coins);
        assertEquals(10, SessionState.userStatus);
        assertEquals("10爱豆", ((TextView) dialog.findViewById(R.id.getMoney)).getText().toString());
        assertEquals("10", ((TextView) home.getView().findViewById(R.id.coinsText)).getText().toString());
    }

    @Test
    public void entryTasksOpenTheirScreens() throws Exception {
        HomeFragment home = home();
        Object[][] entries = {{TaskId.BIND_PHONE, cn.torlador.idol.modules.login.PhoneNumOperationActivity.class},
                {TaskId.INPUT_INVITE_CODE, cn.torlador.idol.modules.me.InviteCodeActivity.class},
                {TaskId.GAMEWALL, com.drabevia.sdk.mduisdk.CplWebViewActivity.class},
                {TaskId.WECHAT_MINI, com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity.class}};
        for (Object[] entry : entries) {
            click(home, R.id.taskList, position(home, (TaskId) entry[0]));
            android.content.Intent next = org.robolectric.Shadows.shadowOf(home.getActivity()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void coinDialogDoublesTheCoinsByVideo() throws Exception {
        HomeFragment home = home();
        click(home, R.id.taskList, position(home, TaskId.LOOK));
        View twice = dialog(CoinDialog.class).findViewById(R.id.doubleCoinButton);
        assertTrue(twice.isShown());
        twice.performClick();
        Start.until(() -> user.coins >= 20);
        assertEquals(20, user.coins);
        assertEquals("10爱豆", ((TextView) dialog(CoinDialog.class).findViewById(R.id.getMoney)).getText().toString());
    }

    @Test
    public void checkInOncePerDayAsTheServerAllows() throws Exception {
        HomeFragment home = home();
        click(home, R.id.activityList, 0);
        CheckInDialog dialog = (CheckInDialog) dialog(CheckInDialog.class);
        assertEquals("已签到1天, 获得10爱豆", ((TextView) dialog.findViewById(R.id.getMoney)).getText().toString());
        assertEquals(1, home.activityAdapter.signState);
        assertEquals(10, SessionState.userStatus);
        dialog.dismiss();
        click(home, R.id.taskList, position(home, TaskId.SIGN_IN));
        Start.idle(1500);
        assertEquals(10, user.coins);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void randomCoinBubbleOffersEachCoinOnceAndCountsPaidCoinsToTheLimit() throws Exception {
        MMKV.defaultMMKV().putInt("MMKV_TODAY_GOT_RANDOM_COINS", 0);
        HomeFragment home = home();
        View bubble = home.getView().findViewById(R.id.randomCoins);
        java.util.Set<Integer> offered = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            Start.until(bubble::isShown);
            HomeFragment.RandomCoins coins = (HomeFragment.RandomCoins) bubble.getTag();
            assertTrue(offered.add(coins.id));
            int before = user.coins;
            bubble.performClick();
            Start.until(() -> user.coins == before + coins.coins);
            assertTrue(dialog(RandomCoinDialog.class) instanceof RandomCoinDialog);
            home.loadTaskInfo(); // as a claimed task's reload does
            Start.idle(1000);
        }
        assertEquals(user.coins, MMKV.defaultMMKV().getInt("MMKV_TODAY_GOT_RANDOM_COINS", 0));
        Start.until(bubble::isShown);
        assertTrue(offered.add(((HomeFragment.RandomCoins) bubble.getTag()).id));
        assertTrue(home.rewardQueue.isEmpty());

        int paid = user.coins;
        MMKV.defaultMMKV().putInt("MMKV_TODAY_GOT_RANDOM_COINS", 200);
        bubble.performClick();
        Start.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinsLimitDialog);
        assertEquals(paid, user.coins);
    }

    @Test
    public void levelBoxExchangesStepsForCoins() throws Exception {
        HomeFragment home = home();
        home.getView().findViewById(R.id.boxCenter).performClick();
        assertEquals("20爱豆", ((TextView) dialog(CoinDialog.class).findViewById(R.id.getMoney)).getText().toString());
        assertEquals(20, user.coins);
    }

    @Test
    public void shareAndInviteTasksWithoutWeChatInstalledGrantNothing() throws Exception {
        HomeFragment home = home();
        for (TaskId task : new TaskId[] {TaskId.SHARE_TO_FRIEND, TaskId.INVITE_FRIEND}) {
            ShadowToast.reset();
            click(home, R.id.taskList, position(home, task));
            Start.idle(500);
            assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, user.coins);
    }
}
