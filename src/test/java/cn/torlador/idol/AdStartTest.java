package cn.torlador.idol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 4's splash job from the app's start: with ads on, the splash ad shows, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdStartTest {
    @Test
    public void splashAdShowsThenMainScreen() throws Exception {
        Activity screen = Start.run();
        assertTrue(screen instanceof MainActivity);
        assertTrue(Start.log.toString(), Start.log.toString().contains("SplashActivity: splash ad [开屏广告, 跳过]"));
    }
}
