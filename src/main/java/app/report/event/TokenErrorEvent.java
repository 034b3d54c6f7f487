package app.report.event;

/**
 * An error of the game SDK's requests: kind, reason, message, request and answer.
 */
public class TokenErrorEvent extends BaseEvent {
    public TokenErrorEvent() {
        super("gamesdk_error");
    }

    public void reportTokenError(int kind, int reason, String msg, String params, String resp) {
        putParam("kind", String.valueOf(kind));
        putParam("reason", String.valueOf(reason));
        putParam("msg", msg);
        putParam("params", params);
        putParam("resp", resp);
        send();
    }
}
