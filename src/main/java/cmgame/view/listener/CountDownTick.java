/*
 * Applies one countdown tick to a verification-code button on the UI thread. Each tick lowers the
 * remaining seconds and shows them as text. When the count reaches zero, it stops the shared timer
 * and puts the button back into its clickable "get code" state.
 */
package cmgame.view.listener;

import androidx.core.content.ContextCompat;

import app.dorbelix.ColorRes;
import app.dorbelix.DrawableRes;
import app.dorbelix.StringIds;

import com.cmcm.cmgame.view.CountDownButton;

import java.util.Timer;

public class CountDownTick implements Runnable {

    public final CountDownButton button;

    public CountDownTick(CountDownButton button) {
        this.button = button;
    }

    @Override
    public void run() {
				CountDownButton button = this.button;
        // The count is shared state on the button, so each posted tick lowers it by exactly one.
        button.countDownSeconds--;
        button.setText(button.countDownSeconds + "s");
        // For example, 1 becomes 0: "0s" is set and then at once replaced by the get-code label
        // below.
        if (button.countDownSeconds == 0) {
            Timer timer = button.timer;
            if (timer != null) {
                // Cancelling stops the Timer, so no further CountDownTask runs are scheduled.
                timer.cancel();
            }
            button.countDownSeconds = 0;
						button.setClickable(true);
						button.setText(button.getContext().getString(StringIds.cmgame_sdk_login_get_verify_code));
            button.setTextColor(ContextCompat.getColor(button.getContext(), ColorRes.cmgame_sdk_common_title));
            button.setBackground(ContextCompat.getDrawable(button.getContext(), DrawableRes.cmgame_sdk_common_submit_selector));
        }
    }
}
