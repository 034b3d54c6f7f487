/*
 * Holds a callback interface for passing raw touch events from a view.
 */
package cmgame.view.listener;

import android.view.MotionEvent;

public class TouchListenerHolder {

    /**
     * view的touch监听
     */
    public interface TouchCallback {
        void onTouchEvent(MotionEvent event);
    }
}
