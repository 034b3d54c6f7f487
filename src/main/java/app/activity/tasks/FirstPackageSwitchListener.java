/*
 * Flips the stored first-package switch whenever the bound toggle changes.
 */
package app.activity.tasks;

import android.widget.CompoundButton;

import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.ConfigStore;
import com.cmcm.cmgame.activity.FeedBackWebActivity;

public class FirstPackageSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final FeedBackWebActivity activity;

	public FirstPackageSwitchListener(FeedBackWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isChecked is ignored. The stored value becomes the opposite of what ConfigUtils reports
		// now, so every callback inverts the flag.
		boolean statsOn = !ConfigUtils.isFirstPackageSwitchOn();
		ConfigStore.INSTANCE.putBoolean("sp_sdk_first_package_switch", statsOn);
	}
}
