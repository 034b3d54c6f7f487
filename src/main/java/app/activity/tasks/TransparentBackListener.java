/*
 * Makes a tapped view act like the system back key by routing it through the transparent web
 * activity's back handling.
 */
package app.activity.tasks;

import android.view.View;

import com.cmcm.cmgame.activity.TransparentWebViewActivity;

public class TransparentBackListener implements View.OnClickListener {
	public final TransparentWebViewActivity activity;

	public TransparentBackListener(TransparentWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
