package ad.init.auth;

import android.content.Context;

import ad.init.util.PrefsHelper;
import c.e.a.util.core.ClickUtils;

/**
 * The user part of a page query: "cid=..&cuid=..&imei=..&token=..".
 */
public class TokenBuilder {
    public static String build(Context context, String appId, String uid) {
        return "cid=" + appId + "&cuid=" + uid + "&imei=" + ClickUtils.getImei(context) + "&token="
                + PrefsHelper.getInstance(context).getString("token");
    }
}
