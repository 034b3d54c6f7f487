/*
 * Handles a game picked from the mode-2 recommendation list in QuitDialog. It reports an exit
 * event with that game's name when its info is cached, then closes the dialog. It then ends the
 * current game through the dialog's callback before starting the chosen one.
 */
package app.gamedialog;

import app.dorbelix.CmGameSdk;
import app.dorbelix.GameStartListener;
import app.dorbelix.ad.ConfigCache;
import app.report.event.GameExitEvent;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class GameGridStartListener implements GameStartListener {
    public final QuitDialog dialog;

    public GameGridStartListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGameStart(String gameId) {
        // An id missing from ConfigCache skips the report, but the dialog is still dismissed.
        GameInfo gameInfoModel = ConfigCache.getGameInfo(gameId);
        if (gameInfoModel != null) {
            new GameExitEvent().reportExit((byte) 2, (byte) dialog.mode, gameInfoModel.getName(), (byte) 1);
        }
        // The dialog closes first. Finishing the current game and starting the picked one need a
        // callback.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onQuitBtnClick();
            CmGameSdk.startGame(gameId);
        }
    }
}
