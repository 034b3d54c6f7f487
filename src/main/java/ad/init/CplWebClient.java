package ad.init;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevia.sdk.mduisdk.CplWebViewActivity;

import ad.init.util.AppUtils;

/**
 * Commands of the game wall page (mdtec://download, openBrowser, launch); other app links go to
 * the system.
 */
public class CplWebClient extends WebViewClient {
    public final CplWebViewActivity activity;

    public CplWebClient(CplWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("mdtec".equals(uri.getScheme())) {
            if ("download".equals(uri.getHost())) {
                activity.handleDownloadRequest(uri);
            } else if ("openBrowser".equals(uri.getHost())) {
                CplWebViewActivity.openBrowser(activity, uri.getQueryParameter("url"));
            } else if ("launch".equals(uri.getHost())) {
                AppUtils.openApp(activity, uri.getQueryParameter("packageName"));
            }
            return true;
        }
        if (url.startsWith("http")) {
            CplWebViewActivity.parsePackageName(activity, url);
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
