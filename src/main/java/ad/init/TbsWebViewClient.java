package ad.init;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import ad.init.util.Logger;

import com.drabevia.sdk.mduisdk.TbsWebActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Routes page navigation. Links with the "mdtec" scheme carry a command in their host and query
 * and open a detail copy of this activity. Other links load in place only on detail pages.
 */
public class TbsWebViewClient extends WebViewClient {
    public final TbsWebActivity activity;
    public TbsWebViewClient(TbsWebActivity activity) { this.activity = activity; }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("TbsWebActivity", "shouldOverrideUrlLoading:" + url, 'i');
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("mdtec")){
            // Set before the host checks, so every "mdtec" link marks the page for reload,
            // including unknown hosts.
            activity.reloadPending = true;
            if ("tbsItemClick".equals(uri.getHost())){
                // The query key is spelled "pacakgeName" and must match what the page sends.
                activity.title= activity.pageReporter.getParam(uri, "pacakgeName");
                Log.e("hyw", "mPackageName:" + activity.title);
            }else if ("showDialog".equals(uri.getHost())){
                activity.content = activity.pageReporter.getParam(uri, "content");
                activity.domain = activity.pageReporter.getParam(uri, "domain");
                activity.adKey = activity.pageReporter.getParam(uri, "adkey");
                // Appending "" turns a missing parameter into the text "null" instead of a null
                // reference.
                activity.packageList = activity.pageReporter.getParam(uri, "packageList")+"";
                Log.e("hyw", "content:" + activity.content);
                Log.e("hyw", "domain:" + activity.domain);
                Log.e("hyw", "adkey:" + activity.adKey);
                activity.pageReporter.reportMonitor(activity.domain, activity.adKey, "click", null);
            }else if ("itemHaveClicked".equals(uri.getHost())) {

            }
            Log.e("tbsItemClick", "lastUrl:" + activity.pendingTextTwo);
            // The detail page opens 500 ms later and reads the activity fields at that moment.
            // Values set by another link within that window are the ones passed on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The new page always gets isDetailPage true, so ordinary links there load in
                    // place instead of being consumed.
                    Intent intent = new Intent(activity, TbsWebActivity.class);
                    intent.putExtra("mdtec_activity_title", activity.titleBar.getTitleText());
                    intent.putExtra("mdtec_activity_url", activity.pendingTextTwo);
                    intent.putExtra("isDetailPage", true);
                    intent.putExtra("content", activity.content);
                    intent.putExtra("domain", activity.domain);
                    intent.putExtra("adkey", activity.adKey);
                    intent.putExtra("mPackageList", activity.packageList);
                    activity.startActivity(intent);
                }
            }, 500);
            // Returning true keeps the WebView from loading the command URL itself.
            return true;
        }else {
            // Remembers the last ordinary URL. A later "mdtec" link opens it as the detail page.
            activity.pendingTextTwo = url;
            if (activity.isDetailPage){
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        // On a non-detail page, ordinary links are recorded but never loaded.
        return true;
    }
}
