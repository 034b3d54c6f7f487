/*
 * Sends CPL reports: reportEvent posts the event type, device IMEI, package, ad id and activity
 * URL as a map, and reportStatus posts a status code with a signature built from the request text
 * and the stored app key. Neither passes a result callback.
 */
package ad.init;

import android.app.Activity;

import java.util.HashMap;

import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import ad.init.util.Signer;
import common.text.RetrofitHelper;
import c.e.a.util.core.ClickUtils;

public class CplWebModel {
    public Activity activity;

    public CplWebModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 回传imei等设备信息
     */

    public void reportEvent(String type, String packageName, String appId, String urlActivity) {

        String imei = ClickUtils.getImei(activity);
        String cid = PrefsHelper.getInstance(activity).getString("app_id");

        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("cid", cid);
        map.put("imei", imei);
        map.put("package", packageName);
        map.put("adid", appId);
        map.put("url_activity", urlActivity);
        Logger.log("CplWebModel", "map:" + map, 'v');
        ClickUtils.postMap(map, null);
    }

    /**
     * 回传状态
     */
    public void reportStatus(String adId, int status) {
        String imei = ClickUtils.getImei(activity);
        String cid = PrefsHelper.getInstance(activity).getString("app_id");
        String cuid = PrefsHelper.getInstance(activity).getString("user_id");
        StringBuilder text = RetrofitHelper.builder("imei=", imei, "&cid=", cid, "&adid=");
        text.append(adId);
        text.append("&cuid=");
        text.append(cuid);
        String key = PrefsHelper.getInstance(activity).getString("app_key");
        // The app key is appended only to the text being signed; the posted params use text
        // without it.
        String signText = text.toString() + key;
        Logger.log("CplWebModel", "text:" + text.toString(), 'e');
        String sign = Signer.sign(signText);

        StringBuilder params = new StringBuilder();
        // The status and signature are appended after the signed fields, so the server sees the
        // signed part first.
        params.append(text.toString()).append("&sdkversion=" + "2.3.3.11").append("&status=" + status).append("&sign=" + sign);
        Logger.log("CplWebModel", "params:" + params.toString(), 'i');
        ClickUtils.post("https://ad.sdkvendor.example/api/cpl/monitor", params.toString(), (ResultCallback) null);
    }
}
