package ad.init;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;

/**
 * Commands of the WeChat task page: mdtec://...?type=share|launchMiniProgram|jumpNewPage|showToast&...
 */
public class WechatWebClient extends WebViewClient {
    public final WechatTaskWebViewActivity activity;

    public WechatWebClient(WechatTaskWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!"mdtec".equals(uri.getScheme())) {
            return false;
        }
        String type = uri.getQueryParameter("type");
        String query = url.substring(url.indexOf('?') + 1);
        if ("share".equals(type)) {
            WechatTaskWebViewActivity.showSharePopup(activity, query);
        } else if ("launchMiniProgram".equals(type)) {
            WechatTaskWebViewActivity.launchMiniProgram(activity, query);
        } else if ("jumpNewPage".equals(type)) {
            WechatTaskWebViewActivity.openNewPage(activity, query);
        } else if ("showToast".equals(type)) {
            WechatTaskWebViewActivity.showToast(activity, query);
        }
        return true;
    }
}
