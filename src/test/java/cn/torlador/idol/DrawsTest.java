package cn.torlador.idol;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import app.checkin.ad.CoinDialog;
import app.home.task.HomeFragment;
import app.idol.reward.TurnReward;
import app.reward.db.TurnRewardDaoMaster;
import app.turntable.RewardDialog;
import app.util.SessionState;

import cn.torlador.idol.common.TurnActivity;
import cn.torlador.idol.modules.garrozo.GarroZoActivity;
import cn.torlador.idol.modules.garrozo.wheel.SlotMachineView;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import stub.State;

/** Jobs from the app's start: the turntable and the slot machine. */
@RunWith(RobolectricTestRunner.class)
public class DrawsTest {
    State.User user;

    @Before
    public void login() throws Exception {
        user = State.newUser();
        SessionState.token = State.login(user);
    }

    static Activity open(int button, Class<? extends Activity> screen) throws Exception {
        MMKV.defaultMMKV().putLong("MMKV_LAST_GET_DEBRIS_TIME", 0);
        MMKV.defaultMMKV().putLong("MMKV_LAST_ENTER_TIGER_CHANCE_TIME", 0);
        MainActivity main = (MainActivity) Start.run();
        ((HomeFragment) main.fragments[0]).getView().findViewById(button).performClick();
        Activity activity = Start.follow(main, screen);
        Start.idle(500);
        return activity;
    }

    static int pieces(Activity activity) {
        int sum = 0;
        for (Object r : new TurnRewardDaoMaster(new TurnRewardDaoMaster.UpgradeHelper(activity, "idol_theme_db")
                .getWritableDatabase()).newSession().turnRewardDao.loadAll()) {
            sum += ((TurnReward) r).remaining;
        }
        return sum;
    }

    @Test
    public void turntableDrawsUseTheChancesStorePiecesAndDoubleByVideo() throws Exception {
        MMKV.defaultMMKV().putInt("MMKV_WEEK_CHOOSE_COUNT", 0);
        MMKV.defaultMMKV().putInt("MMKV_VIDEO_DRAWCOUNT_DAY_COUNT", 10);
        Activity turn = open(R.id.turntableButton, TurnActivity.class);
        assertEquals("3", ((TextView) turn.findViewById(R.id.tv_count)).getText().toString());
        for (int left = 2; left >= 0; left--) {
            turn.findViewById(R.id.btn_truntable).performClick();
            assertEquals(left, MMKV.defaultMMKV().getInt("MMKV_TURN_LEFT_COUNT", 0));
            Start.idle(3500);
            RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.rewardId > 0);
            assertEquals(3 - left, pieces(turn));
            dialog.findViewById(left == 0 ? R.id.doubleButton : R.id.skipButton).performClick();
        }
        RewardDialog doubledDialog = null;
        for (int i = 0; i < 80 && doubledDialog == null; i++) {
            Start.idle(100);
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof RewardDialog && ((RewardDialog) d).type == 0) doubledDialog = (RewardDialog) d;
            }
        }
        int doubled = doubledDialog.multiple;
        assertEquals(3 + doubled, pieces(turn));
        // out of chances, and no more videos today: the button does nothing
        turn.findViewById(R.id.btn_truntable).performClick();
        Start.idle(3500);
        assertEquals("0", ((TextView) turn.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(3 + doubled, pieces(turn));
    }

    /** Pulls the lever and lets the reels run until the coin dialog of that draw shows. */
    static CoinDialog draw(Activity tiger) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tiger.findViewById(R.id.drawBtn).performClick();
        assertFalse(tiger.findViewById(R.id.drawBtn).isEnabled());
        SlotMachineView slots = tiger.findViewById(R.id.smView);
        // the reels repost their scroll steps at once, so the clock moves a frame per step
        for (int i = 0; i < 5000 && (ShadowDialog.getLatestDialog() == before || !(ShadowDialog.getLatestDialog() instanceof CoinDialog)); i++) {
            Thread.sleep(slots.isRunning ? 0 : 5);
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(getMainLooper()).runOneTask();
        }
        return (CoinDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void slotMachineStopsOnTheServersDigitsPaysTheCoinsAndTradesAVideoForChances() throws Exception {
        Activity tiger = open(R.id.tigerButton, GarroZoActivity.class);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(3, MMKV.defaultMMKV().getInt("MMKV_TIGER_LEFT_COUNT", 0));
        CoinDialog paid = draw(tiger);
        SlotMachineView slots = tiger.findViewById(R.id.smView);
        int a = slots.firstWheel.currentItem, b = slots.secondWheel.currentItem, c = slots.thirdWheel.currentItem;
        int won = a == b && b == c ? 100 : a == b || b == c || a == c ? 30 : 10;
        assertEquals(won, user.coins);
        assertEquals(won, paid.getCoinCount());
        assertEquals(2, MMKV.defaultMMKV().getInt("MMKV_TIGER_LEFT_COUNT", 0));
        TextView left = tiger.findViewById(R.id.textViewCountLeft);
        assertEquals("剩余2次机会", left.getText().toString());
        assertTrue(tiger.findViewById(R.id.drawBtn).isEnabled());

        // out of chances, the lever offers the video instead of a draw
        draw(tiger);
        draw(tiger);
        assertEquals("剩余0次机会", left.getText().toString());
        assertEquals("看视频兑换", ((TextView) tiger.findViewById(R.id.videoRewardText)).getText().toString());
        int coins = user.coins;
        tiger.findViewById(R.id.drawBtn).performClick();
        Start.until(() -> MMKV.defaultMMKV().getInt("MMKV_TIGER_LEFT_COUNT", 0) == 3);
        assertEquals(coins, user.coins);
        Start.video.get().finish();
        Start.idle(100);
        assertEquals("剩余3次机会", left.getText().toString());
        draw(tiger);
        assertEquals(2, MMKV.defaultMMKV().getInt("MMKV_TIGER_LEFT_COUNT", 0));
        assertTrue(user.coins > coins);
    }
}
