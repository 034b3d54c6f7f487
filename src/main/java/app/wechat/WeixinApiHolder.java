/*
 * Holds one WeChat SDK API object, created from the application context when the class loads, and
 * hands it out only when the WeChat client is installed.
 */
package app.wechat;

import android.content.Context;
import android.widget.Toast;

import cn.torlador.idol.WPApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.Intrinsics;

public final class WeixinApiHolder {

    public static final IWXAPI api;

    public static final WeixinApiHolder INSTANCE = null;

    static {
        api = WXAPIFactory.createWXAPI(WPApplication.getAppContext(), "YOUR_WX_APP_ID");
    }

    /**
     * Registers the app id on every call; when WeChat is missing it shows a long toast and returns
     * null, so callers must check the result.
     */
    public static final IWXAPI getApi(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            api.registerApp("YOUR_WX_APP_ID");
            if (api.isWXAppInstalled()) {
                return api;
            } else {
                Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_LONG).show();
                return null;
            }
        }
    }
}
