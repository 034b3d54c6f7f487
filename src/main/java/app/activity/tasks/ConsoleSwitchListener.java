/*
 * Flips the stored SDK console switch whenever the bound toggle changes.
 */
package app.activity.tasks;

import android.widget.CompoundButton;

import app.cloudconfig.ConfigUtils;
import c.e.a.util.core.ConfigStore;
import com.cmcm.cmgame.activity.FeedBackWebActivity;

public class ConsoleSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final FeedBackWebActivity activity;

	public ConsoleSwitchListener(FeedBackWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checked state is not read. The new value is the negation of the current setting, so
		// each change toggles it whatever the switch shows.
		boolean statsOn = !ConfigUtils.isConsoleSwitchOn();
		ConfigStore.INSTANCE.putBoolean("sp_sdk_console_switch", statsOn);
	}
}
