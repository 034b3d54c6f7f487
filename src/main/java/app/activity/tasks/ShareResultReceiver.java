/*
 * Passes the share-result broadcast on to the game page by calling onShareSuccess with true or
 * false.
 */
package app.activity.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShareResultReceiver extends BroadcastReceiver {
	public final GameBaseActivity baseActivity;

	public ShareResultReceiver(GameBaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		// A missing result extra reads as false. In either branch nothing is sent if the web view
		// has not been created.
		boolean result = intent.getBooleanExtra("result", false);
		if (result) {
			if(baseActivity.webView == null){
				return;
			}
			baseActivity.webView.androidCallJs("javascript:onShareSuccess(true)");
		}else{
			if(baseActivity.webView == null){
				return;
			}
			baseActivity.webView.androidCallJs("javascript:onShareSuccess(false)");
		}
	}
}
