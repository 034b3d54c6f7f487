/*
 * Broadcast receiver bound to one GameInfoClassifyView; every broadcast it gets, whatever its
 * action or extras, makes it call the static GameInfoClassifyView.refreshData on that view.
 */
package app.dorbelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cmgame.GameInfoClassifyView;

/**
 * 收到广播时刷新
 */
public class ClassifyRefreshReceiver extends BroadcastReceiver {

    public final GameInfoClassifyView classifyView;

    public ClassifyRefreshReceiver(GameInfoClassifyView classifyView) {
        this.classifyView = classifyView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GameInfoClassifyView.refreshData(classifyView);
    }
}
