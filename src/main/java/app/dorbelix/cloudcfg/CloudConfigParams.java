package app.dorbelix.cloudcfg;

import android.os.Build;

import c.e.a.cloudcfg.state.CloudConfigState;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;

import com.game.sdk.cloudcfg.CloudConfigDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of the cloud-config pull: app, product, device and OS.
 */
public class CloudConfigParams implements CloudConfigDelegate {
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", CloudConfigState.appId);
        params.put("product", CloudConfigState.product);
        params.put("aid", DeviceUtils.getAndroidId(AppContext.context));
        params.put("osver", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }
}
