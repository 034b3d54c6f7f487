/*
 * When invoked, puts the dialog's confirm button into a disabled 下载中 state and starts an
 * asynchronous APK download, whose result goes to DownloadCallback. The APK URL comes from
 * AppConfig.configJson under a key built from the app's target SDK version.
 */
package app.config;

import android.app.Activity;
import android.widget.Toast;

import app.ui.dialog.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;
import app.api.BaseUrl;

import java.util.Objects;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

// 下载任务
public final class DownloadTask implements Function0<Unit> {
    public final MessageDialog viewHolder;
    public final Activity activity;

    /**
     * Shared by every task, so Retrofit delivers download callbacks on one background thread
     * rather than the main thread.
     */
    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public Unit invoke() {
        // Text, clickability and enabled state are all changed, so the button cannot start a
        // second download while this one runs.
        if (viewHolder.confirmButton != null) {
            viewHolder.confirmButton.setText("下载中");
        }

        if (viewHolder.confirmButton != null) {
            viewHolder.confirmButton.setClickable(false);
        }

        if (viewHolder.confirmButton != null) {
            viewHolder.confirmButton.setEnabled(false);
        }

        Toast.makeText(activity, "下载中", Toast.LENGTH_LONG).show();

        // 网络请求，下载最新的 apk 文件
        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        clientBuilder.baseUrl(BaseUrl.of("http://cdn.example/app/"));
        ExecutorService executor = CALLBACK_EXECUTOR;
        Objects.requireNonNull(executor, "executor == null");
        clientBuilder.callbackExecutor(executor);
        Retrofit retrofit = clientBuilder.build();
        AppConfig.ConfigApi configApi = retrofit.create(AppConfig.ConfigApi.class);

        // With targetSdkVersion 29 the key is 29_apk_url; a missing config or key leaves apkUrl
        // empty.
        String keyName = activity.getApplicationInfo().targetSdkVersion + "_apk_url";
        String apkUrl = "";
        JSONObject config = AppConfig.configJson;
        if (config != null) {
            String optString = config.optString(keyName, "");
            if (optString != null) {
                apkUrl = optString;
            }
        }

        DownloadCallback callback = new DownloadCallback(activity);
        // enqueue returns at once; DownloadCallback streams and saves the body later on the
        // callback executor.
        configApi.fetchConfig(BaseUrl.of(apkUrl)).enqueue(callback);

        return Unit.INSTANCE;
    }

    public DownloadTask(MessageDialog viewHolder, Activity activity) {
        this.viewHolder = viewHolder;
        this.activity = activity;
    }
}
