/*
 * Timer task that moves each countdown tick onto the button's UI thread, because the Timer calls
 * run on its own background thread.
 */
package cmgame.view.listener;

import com.cmcm.cmgame.view.CountDownButton;

import java.util.TimerTask;

/**
 * countDownButton定时显示剩余时间的task
 */
public class CountDownTask extends TimerTask {
		public final CountDownButton button;

    public CountDownTask(CountDownButton button) {
				this.button = button;
    }

    @Override
    public void run() {
				CountDownButton button = this.button;
        if (button == null) {
            throw null;
        }
        // View.post queues the tick on the main thread, where the button's text and style may
        // safely be changed.
        this.button.post(new CountDownTick(button));
    }
}
