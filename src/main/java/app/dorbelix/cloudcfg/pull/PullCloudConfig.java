package app.dorbelix.cloudcfg.pull;

import android.net.Uri;

import app.api.BaseUrl;
import app.config.store.ConfigSource;
import app.config.store.ConfigStore;
import c.e.a.cloudcfg.api.CloudFlagListener;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.ClickUtils;
import c.e.a.util.core.FileUtils;
import c.e.a.util.core.Task;

import com.game.sdk.cloudcfg.CloudConfigDelegate;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.io.ByteStreamsKt;

import org.json.JSONObject;

/**
 * Pulls the cloud config from `url` into app.config.store.ConfigStore, keeps a copy for
 * ConfigStore.reload when the server can't be reached, and tells the listeners the count of configs
 * loaded.
 */
public class PullCloudConfig {
    private static final PullCloudConfig INSTANCE = new PullCloudConfig();
    public String url;
    public boolean initialized;
    public final List<CloudFlagListener> listeners = new ArrayList<>();

    public static PullCloudConfig getInstance() {
        return INSTANCE;
    }

    public String buildQuery(CloudConfigDelegate delegate) {
        if (delegate == null) {
            return "";
        }
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> e : delegate.getParams().entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return builder.build().toString();
    }

    public void addListener(CloudFlagListener listener) {
        listeners.add(listener);
    }

    public void pull() {
        if (!initialized) {
            return;
        }
        ClickUtils.execute(new Task() {
            @Override
            public String getTaskName() {
                return "pullCloudConfig";
            }

            @Override
            public void run() {
                int count = 0;
                boolean remote = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BaseUrl.of(url)).openConnection();
                    String json;
                    try (InputStream in = conn.getInputStream()) {
                        json = new String(ByteStreamsKt.readBytes(in), "UTF-8");
                    } finally {
                        conn.disconnect();
                    }
                    count = ConfigStore.getInstance().load(new JSONObject(json));
                    if (count > 0) {
                        FileUtils.writeToFile(ConfigSource.getConfigFilePath(), json);
                    }
                    remote = true;
                } catch (Exception e) {
                    BaseLogger.instance.error("gamesdk_cloud", "pull cloud config error", e);
                    ConfigStore.getInstance().reload();
                }
                for (CloudFlagListener listener : new ArrayList<>(listeners)) {
                    listener.accept(count, remote);
                }
            }
        });
    }
}
