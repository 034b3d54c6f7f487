package cn.torlador.idol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.PolicyDialog;

import com.qq.e.comm.StubVideoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Runs the start as a user sees it: the manifest's launcher activity, then each screen it starts. */
public final class Start {
    static final List<String> log = new ArrayList<>();
    static final List<Activity> screens = new ArrayList<>();
    /** The screens that Start built, in order, and the stand-in ads' video screen while one plays over the top one. */
    static final List<ActivityController<?>> controllers = new ArrayList<>();
    public static ActivityController<StubVideoActivity> video;
    private static ActivityController<?> videoHost;

    private Start() {
    }

    /** Boots the launcher activity and follows the started activities until one stays (or 60 s pass). */
    static Activity run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        log.clear();
        screens.clear();
        Activity current = launch(intent);
        int settled = 0;
        boolean adLogged = false;
        for (int i = 0; i < 600; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof PolicyDialog && dialog.isShowing()) {
                View confirm = dialog.findViewById(R.id.confirmButton);
                log.add(current.getClass().getSimpleName() + ": dialog " + texts(dialog.getWindow().getDecorView()) + " -> confirm");
                confirm.performClick();
            }
            if (current instanceof SplashActivity && ((SplashActivity) current).adLoaded && !adLogged) {
                adLogged = true;
                log.add("SplashActivity: splash ad " + texts(current.findViewById(R.id.container)));
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.resolveActivity(app.getPackageManager()) == null) {
                // the system's permission screen: the user allows
                String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                log.add(current.getClass().getSimpleName() + ": permissions " + Arrays.toString(names) + " -> allow");
                shadowOf((Application) app).grantPermissions(names);
            } else if (next != null) {
                current = launch(next);
                settled = 0;
            } else if (current instanceof MainActivity && ++settled > 30) {
                break;
            }
            idle(100);
        }
        return current;
    }

    /** Lets the app's main thread run for ms of clock time, with its network threads answering meanwhile. */
    public static void idle(int ms) throws InterruptedException {
        playVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        playVideo();
        Thread.sleep(10);
    }

    /**
     * The system's part for the stand-in ads' video screen: once started it shows over the top screen that Start
     * built, which pauses, and when it is closed that screen resumes.
     */
    private static void playVideo() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = app.peekNextStartedActivity();
        if (video == null && next != null && new ComponentName(RuntimeEnvironment.getApplication(), StubVideoActivity.class).equals(next.getComponent())) {
            for (ActivityController<?> screen : controllers) {
                if (!screen.get().isFinishing()) videoHost = screen;
            }
            if (videoHost != null) videoHost.pause();
            video = Robolectric.buildActivity(StubVideoActivity.class, app.getNextStartedActivity()).setup();
        } else if (video != null && video.get().isFinishing()) {
            video.pause();
            if (videoHost != null) videoHost.resume();
            video.stop().destroy();
            video = null;
            videoHost = null;
        }
    }

    /** Lets the app and the server run until condition holds; fails after about 10 s of real time. */
    public static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) idle(100);
        assertTrue("timed out", condition.getAsBoolean());
        idle(100);
    }

    /** Builds the screen that from started, which must be expected. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, next).setup();
        controllers.add(screen);
        return screen.get();
    }

    /** The system's part when the screens over screen close: screen comes back to the front, paused and resumed. */
    static void back(Activity screen) {
        for (ActivityController<?> built : controllers) {
            if (built.get() == screen) built.pause().resume();
        }
    }

    /** Lays list out and returns the holder of the row at position. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Activity launch(Intent intent) throws Exception {
        String name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        log.add("start " + cls.getSimpleName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(screen);
        Activity activity = screen.get();
        screens.add(activity);
        return activity;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
