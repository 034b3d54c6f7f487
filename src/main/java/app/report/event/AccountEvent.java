package app.report.event;

/**
 * A step of the game SDK's account requests (5 success, 6 failure).
 */
public class AccountEvent extends BaseEvent {
    public AccountEvent() {
        super("gamesdk_account");
    }

    public void reportAccount(String name, int action, String message, String extra) {
        putParam("name", name);
        putParam("action", String.valueOf(action));
        putParam("msg", message);
        putParam("extra", extra);
        send();
    }
}
