package cn.torlador.idol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.home.task.HomeFragment;
import app.idol.rank.IdolRankFragment;
import app.util.SessionState;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.State;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void reset() {
        State.adStatus = 1;
        MMKV.defaultMMKV().putString("MMKV_KEY_USER_LOGIN_TOKEN", null);
    }

    @Test
    public void startReachesMainWithItsTabs() throws Exception {
        MainActivity main = (MainActivity) Start.run();
        assertTrue(WPApplication.enabled);
        assertTrue(((SplashActivity) Start.screens.get(0)).adLoaded);
        assertTrue(Start.log.toString(), Start.log.toString().contains("SplashActivity: splash ad [开屏广告, 跳过]"));
        assertTrue(Start.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "榜单", "我的")));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof HomeFragment);
        main.findViewById(R.id.rankTabText).performClick();
        assertTrue(main.fragments[1] instanceof IdolRankFragment && main.fragments[1].isAdded() && !main.fragments[1].isHidden());
        assertTrue(main.fragments[0].isHidden());
        // a recreated main screen (e.g. on rotation) shows the restored home tab, not a second one
        main = (MainActivity) Start.controllers.get(Start.controllers.size() - 1).recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertTrue(main.fragments[0].isVisible() && main.fragments[1].isHidden());
    }

    @Test
    public void adsOffGoesStraightToMain() throws Exception {
        State.adStatus = 0;
        Activity screen = Start.run();
        assertTrue(screen instanceof MainActivity);
        assertFalse(WPApplication.enabled);
        assertFalse(((SplashActivity) Start.screens.get(0)).adLoaded);
    }

    @Test
    public void startLoadsTheSavedUser() throws Exception {
        State.User user = State.newUser();
        SessionState.token = null;
        MMKV.defaultMMKV().putString("MMKV_KEY_USER_LOGIN_TOKEN", State.login(user));
        Start.run();
        assertEquals(user.id, (int) SessionState.currentUser.id);
    }

    @Test
    public void staleSavedTokenIsLoggedOut() throws Exception {
        SessionState.token = null;
        MMKV.defaultMMKV().putString("MMKV_KEY_USER_LOGIN_TOKEN", "stale");
        assertTrue(SessionState.isLoggedIn());
        new WPApplication.LoginChecker(WPApplication.instances).run();
        Start.until(() -> !SessionState.isLoggedIn());
        assertFalse(SessionState.isLoggedIn());
    }
}
