/*
 * Broadcast receiver bound to one GameInfoClassifyView; every broadcast it gets sets that view's
 * counter field to 0, ignoring the intent's contents.
 */
package app.dorbelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cmgame.GameInfoClassifyView;

/**
 * 重置计数
 */
public class ClassifyResetReceiver extends BroadcastReceiver {

    public final GameInfoClassifyView classifyView;

    public ClassifyResetReceiver(GameInfoClassifyView classifyView) {
        this.classifyView = classifyView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        classifyView.counter = 0;
    }
}
