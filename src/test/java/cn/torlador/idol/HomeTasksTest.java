package cn.torlador.idol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkin.ad.CheckInDialog;
import app.checkin.ad.CoinDialog;
import app.checkin.ad.CoinsLimitDialog;
import app.checkin.ad.RandomCoinDialog;
import app.home.task.HomeFragment;
import app.home.task.Task;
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
import stub.StubServer;

/** Issue 7's jobs, each from the app's start: the home tab's tasks, check-in, random coins, level box, share. */
@RunWith(RobolectricTestRunner.class)
public class HomeTasksTest {
    State.User user;

    @Before
    public void login() throws Exception {
        StubServer.start();
        user = State.newUser();
        SessionState.token = State.login(user);
    }

    static HomeFragment home() throws Exception {
        MainActivity main = (MainActivity) Start.run();
        HomeFragment home = (HomeFragment) main.fragments[0];
        for (int i = 0; i < 50 && home.tasks.isEmpty(); i++) Start.idle(100);
        return home;
    }

    static void click(HomeFragment home, int listId, int position) {
        RecyclerView list = home.getView().findViewById(listId);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int position(HomeFragment home, TaskId id) {
        for (int i = 0; i < home.tasks.size(); i++) if (home.tasks.get(i).id == id) return i;
        throw new AssertionError(id + " not listed");
    }

    @Test
    public void taskListIsSortedAndClaimingATaskRaisesTheCoins() throws Exception {
        HomeFragment home = home();
        assertEquals(4, home.tasks.size());
        for (int i = 1; i < home.tasks.size(); i++) {
            assertTrue(home.tasks.get(i - 1).orderIndex >= home.tasks.get(i).orderIndex);
        }
        click(home, R.id.taskList, position(home, TaskId.LOOK));
        Start.idle(1000);
        assertEquals(10, user.coins);
        assertEquals(10, SessionState.userStatus);
        CoinDialog dialog = (CoinDialog) ShadowDialog.getLatestDialog();
        assertEquals("10爱豆", ((TextView) dialog.findViewById(R.id.getMoney)).getText().toString());
        assertEquals("10", ((TextView) home.getView().findViewById(R.id.coinsText)).getText().toString());
    }

    @Test
    public void checkInOncePerDayAsTheServerAllows() throws Exception {
        HomeFragment home = home();
        click(home, R.id.activityList, 0);
        Start.idle(1500);
        CheckInDialog dialog = (CheckInDialog) ShadowDialog.getLatestDialog();
        assertEquals("已签到1天, 获得10爱豆", ((TextView) dialog.findViewById(R.id.getMoney)).getText().toString());
        assertEquals(1, home.activityAdapter.signState);
        assertEquals(10, SessionState.userStatus);
        dialog.dismiss();
        Task signIn = home.tasks.get(position(home, TaskId.SIGN_IN));
        click(home, R.id.taskList, home.tasks.indexOf(signIn));
        Start.idle(1500);
        assertEquals(10, user.coins);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void randomCoinBubbleClaimsUntilTheDailyLimit() throws Exception {
        MMKV.defaultMMKV().putInt("MMKV_TODAY_GOT_RANDOM_COINS", 0);
        HomeFragment home = home();
        View bubble = home.getView().findViewById(R.id.randomCoins);
        assertTrue(bubble.isShown());
        int points = ((HomeFragment.RandomCoins) bubble.getTag()).coins;
        bubble.performClick();
        Start.idle(1500);
        assertEquals(points, user.coins);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RandomCoinDialog);
        assertEquals(points, MMKV.defaultMMKV().getInt("MMKV_TODAY_GOT_RANDOM_COINS", 0));
        assertEquals(2, home.rewardQueue.size());

        MMKV.defaultMMKV().putInt("MMKV_TODAY_GOT_RANDOM_COINS", 200);
        bubble.performClick();
        Start.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinsLimitDialog);
        assertEquals(points, user.coins);
    }

    @Test
    public void levelBoxExchangesStepsForCoins() throws Exception {
        HomeFragment home = home();
        home.getView().findViewById(R.id.boxCenter).performClick();
        Start.idle(1500);
        assertEquals(20, user.coins);
        assertEquals("20爱豆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.getMoney)).getText().toString());
    }

    @Test
    public void shareTaskWithoutWeChatInstalledGrantsNothing() throws Exception {
        HomeFragment home = home();
        click(home, R.id.taskList, position(home, TaskId.SHARE_TO_FRIEND));
        Start.idle(500);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.coins);
    }
}
