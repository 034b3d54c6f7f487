package app.gamedialog;

import app.dorbelix.CmGameSdk;
import app.dorbelix.GameStartListener;
import app.dorbelix.ad.ConfigCache;
import app.report.event.GameExitEvent;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class RecommendStartListener implements GameStartListener {
    public final QuitDialog dialog;

    public RecommendStartListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGameStart(String gameId) {
        // Exit type 2 is reported only when the game is in the config cache.
        GameInfo gameInfoModel = ConfigCache.getGameInfo(gameId);
        if (gameInfoModel != null) {
            new GameExitEvent().reportExit((byte) 2, (byte) dialog.mode, gameInfoModel.getName(), (byte) 1);
        }
        // The dialog closes first. The current game is finished and the picked one started only
        // when a callback exists.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onQuitBtnClick();
            CmGameSdk.startGame(gameId);
        }
    }
}
