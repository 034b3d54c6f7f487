package app.report.event;

/**
 * What the user did in the exit dialog (1 shown, 2 recommended game, 3 quit, 4 go on).
 */
public class GameExitEvent extends BaseEvent {
    public GameExitEvent() {
        super("gamesdk_exit");
    }

    public void reportExit(byte action, byte mode, String gameName, byte source) {
        putParam("action", String.valueOf(action));
        putParam("style", String.valueOf(mode));
        putParam("gamename", gameName);
        putParam("source", String.valueOf(source));
        send();
    }
}
