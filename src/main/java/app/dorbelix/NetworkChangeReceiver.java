/*
 * Broadcast receiver tied to one GameView that acts only on connectivity broadcasts. On each
 * broadcast that finds the network connected, it reloads the view's games. It also forces a config
 * reload on an offline-to-online change, tracked in the static GameView.lastNetworkAvailable.
 */
package app.dorbelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.cloudconfig.ConfigUtils;
import app.dorbelix.log.sdk.LogUtils;

import com.cmcm.cmgame.GameView;

/**
 * 网络变化时重新加载游戏
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public final GameView gameView;

    public NetworkChangeReceiver(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean networkAvailable = ConfigUtils.isNetworkConnected(context);
            LogUtils.logger.debug("gamesdk_GameView", "onReceive action: " + action + " isNetworkAvailable: " + networkAvailable);

            // The first broadcast seeds the shared flag with the current state, so a receiver that
            // starts while online doesn't force a reload.
            if (GameView.lastNetworkAvailable == null) {
                GameView.lastNetworkAvailable = networkAvailable;
            }

            // loadConfig(true) runs only when the last known state was offline; reloadGames runs
            // on every connected broadcast.
            if (networkAvailable) {
                if (!GameView.lastNetworkAvailable) {
                    CmGameSdk.loadConfig(true);
                    GameView.lastNetworkAvailable = true;
                }

                // 网络变化之后重新加载数据
                gameView.reloadGames();
            }
        }
    }
}
