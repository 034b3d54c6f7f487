/*
 * WebViewClient that intercepts weixin pay URLs. It checks that the com.tencent.mm package is
 * installed and a user is logged in, then hands the URL to an external app and calls the
 * onPayReturned hook, which subclasses override. Error messages are shown as toasts posted to the
 * main thread.
 */
package c.e.a.membership.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dorbelix.StringIds;
import c.e.a.util.core.AppContext;

public class PayUrlWebClient extends WebViewClient {
    public Activity activity;

    public PayUrlWebClient(Activity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every weixin pay URL returns true, so the WebView itself never loads it; other URLs
        // return false and load normally.
        if (url.startsWith("weixin://wap/pay?")) {
            Log.i("MemberCenter", "on weixin pay");
            try {
                // getPackageInfo throws when the package is absent, which sends control to the
                // catch and a "not installed" toast.
                PackageInfo info = AppContext.context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);
                Log.i("MemberCenter", "on weixin pay check install " + info.packageName);
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, StringIds.cmgame_sdk_membership_failed_no_wx_install));
                Log.i("MemberCenter", "on weixin pay no install");
                return true;
            }
            // With no live activity, nothing is launched or shown, yet the URL is still consumed.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                long uid = AppContext.getUid();
                if (uid > 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    Log.i("MemberCenter", "on weixin pay start");
                    onPayReturned();
                } else {
                    new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, StringIds.cmgame_sdk_membership_failed_no_login));
                    Log.i("MemberCenter", "on weixin pay no login uid=" + uid);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty hook; GamePayWebClient overrides it to close its dialog.
     */
    public void onPayReturned() {
    }
}
