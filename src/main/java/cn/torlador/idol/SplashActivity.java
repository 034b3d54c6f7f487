package cn.torlador.idol;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.ad.splash.SplashAdManager;
import app.api.BaseUrl;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.api.UserApi;
import app.cloudconfig.ConfigUtils;
import app.login.PolicyDialog;
import app.splash.BaseActivity;
import app.splash.LoginStatusCallback;
import app.splash.SplashAdLoadCallback;
import app.splash.SplashInitCallback;
import app.util.PermissionHelper;
import app.util.PhotoPickIntent;
import app.util.SessionState;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The launcher: privacy policy on first start, then the user's info and the ad status from the server.
 * With ads on (status 1) the splash ad shows in R.id.container before the main screen, else the main
 * screen follows at once. Without an answer the main screen follows after a timeout.
 */
public final class SplashActivity extends BaseActivity {
    public static final String MARKET_ID = "official";
    public static final long TIMEOUT_MILLIS = 3000;

    public Handler handler = new Handler();
    public boolean adLoaded;
    public HashMap viewCache;

    /** Starts the main screen (reusing it when it is in the task) and closes the splash, once. */
    public static void jumpToMain(SplashActivity a) {
        if (a.isFinishing()) {
            return;
        }
        a.handler.removeCallbacksAndMessages(null);
        a.startActivity(new PhotoPickIntent(a, MainActivity.class));
        a.finish();
    }

    /** Asks for the splash ad; SplashAdLoadCallback shows it or moves on. The timeout moves on too. */
    public static void loadSplashAd(final SplashActivity a) {
        a.handler.removeCallbacksAndMessages(null);
        a.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                a.proceed();
            }
        }, TIMEOUT_MILLIS);
        SplashAdManager.INSTANCE.loadAd("AD_PLACEMENT_SPLASH", new SplashAdLoadCallback(a), a);
    }

    /** Goes to the main screen unless an ad is showing or that has happened already. */
    public void proceed() {
        if (!this.adLoaded) {
            jumpToMain(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent().getBooleanExtra("EXTRA_ALARM_NOTIFICATION_CLICKED", false)) {
            MobclickAgent.onEvent(this, "SplashActivity", "AlarmNotificationClicked");
        }
        if (MMKV.defaultMMKV().getBoolean("MMKV_HAS_AGREED_POLICY", false)) {
            start();
        } else {
            // Only the confirm button closes the dialog (after saving the agreement).
            PolicyDialog dialog = new PolicyDialog(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    start();
                }
            });
            dialog.show();
        }
    }

    public void start() {
        PermissionHelper.requestPermissionsIfNeeded(this);
        UserApi api = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
                .baseUrl(BaseUrl.of("https://api.example/"))
                .build()
                .create(UserApi.class);
        String mac = MacAddressUtils.getMacAddress();
        api.getSelfInfo(SessionState.getTokenText(), mac).enqueue(new SplashInitCallback(this, "getSelfInfo"));
        api.getAdStatus(MARKET_ID, String.valueOf(ConfigUtils.getVersionCode(this)), mac)
                .enqueue(new LoginStatusCallback(this, "getAdStatus"));
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                proceed();
            }
        }, TIMEOUT_MILLIS);
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
