package cn.torlador.idol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.ad.AdSdkInitializer;
import app.api.BaseUrl;
import app.api.LoginApi;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.config.AdConfig;
import app.config.AdConfigCallback;
import app.config.AppConfig;
import app.dorbelix.CmGameSdk;
import app.idol.reward.RewardSeeder;
import app.splash.LoginCheckCallback;
import app.util.GlideImageLoader;
import app.util.SessionState;

import c.e.a.membership.ui.ActivityLifecycleListener;

import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The application: sets up storage, config, ads and the game SDK once per process, counts the started
 * activities and checks a saved login with the server.
 */
public class WPApplication extends Application {
    /** Ad switch, set from the server's ad status at start. */
    public static boolean enabled;
    public static WPApplication instances;
    public static Context context;
    /** Activities between onStart and onStop; 0 or less means the app is in the background. */
    public int activityCount;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        context = getApplicationContext();
        // KeyValueStore, DeviceIdUtils and SessionState read MMKV, so it comes first.
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityCounter());
        // The game SDK's remove-ad overlay on its ad screens.
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        // Saved (or bundled) config first: the ad pools read it when AdSdkInitializer makes them.
        AppConfig.INSTANCE.loadConfig(this);
        AdConfig.instance.loadConfig(this);
        AdSdkInitializer.init(this);
        // Then the server's config, saved for the next start.
        AppConfig.INSTANCE.fetchDoubleCoinsConfig(this);
        AdConfig.api.getAdConfig(MacAddressUtils.getMacAddress()).enqueue(new AdConfigCallback(this, "adConfig"));
        RewardSeeder.seedRewards(this);
        // The game centre's SDK and its account (guest or restored), which also loads the game list.
        app.cloudconfig.AppConfig gameConfig = new app.cloudconfig.AppConfig();
        gameConfig.setAppId("YOUR_GAME_APP_ID");
        gameConfig.setAppHost("https://game-sdk.example");
        CmGameSdk.init(this, gameConfig, new GlideImageLoader());
        CmGameSdk.initAccount();
        if (SessionState.isLoggedIn()) {
            new LoginChecker(this).run();
        }
    }

    /**
     * Ends the session: the token, the cached user, union and idol, and the saved token.
     */
    public void logout() {
        SessionState.token = null;
        SessionState.currentUser = null;
        SessionState.currentUnion = null;
        SessionState.meta = null;
        SessionState.userStatus = 0;
        MMKV.defaultMMKV().putString("MMKV_KEY_USER_LOGIN_TOKEN", null);
    }

    /**
     * Asks the server whether the saved token is still valid; LoginCheckCallback logs out on code 1001.
     */
    public static final class LoginChecker implements Runnable {
        public final WPApplication outer;

        public LoginChecker(WPApplication outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            LoginApi api = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
                    .baseUrl(BaseUrl.of("https://app-server.example/"))
                    .build()
                    .create(LoginApi.class);
            api.checkLoginStatus(SessionState.getTokenText(), MacAddressUtils.getMacAddress())
                    .enqueue(new LoginCheckCallback(this));
        }
    }

    /** Keeps activityCount. */
    public final class ActivityCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
