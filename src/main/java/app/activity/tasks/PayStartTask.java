/*
 * Opens the H5 payment detail screen for a game activity with the pay url and title, unless the
 * tap follows the previous one too quickly.
 */
package app.activity.tasks;

import android.content.Intent;
import android.util.Log;

import c.e.a.util.core.ClickUtils;
import com.cmcm.cmgame.activity.H5PayDetailActivity;

public class PayStartTask implements Runnable {
	public final GameBaseActivity activity;

	public final String payUrl;

	public final String payTitle;

	public PayStartTask(GameBaseActivity activity, String payUrl, String payTitle) {
		this.activity = activity;
		this.payUrl = payUrl;
		this.payTitle = payTitle;
	}

	@Override
	public void run() {
		if(ClickUtils.isFastClick()) {
			Log.i(activity.tag, "startPayActivity isFastClick");
			return;
		}
		// Set before launch. Request code 1000 makes GameBaseActivity.onActivityResult call the
		// page's payCallback when the screen returns.
		activity.payPending = true;
		Intent intent = new Intent(activity, H5PayDetailActivity.class);
		intent.putExtra("ext_pay_url", payUrl);
		intent.putExtra("ext_pay_title", payTitle);
		activity.startActivityForResult(intent, 1000);
	}
}
