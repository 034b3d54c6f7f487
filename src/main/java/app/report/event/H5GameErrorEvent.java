package app.report.event;

/**
 * An error of the game SDK's ads or pages: where it happened, its code and message.
 */
public class H5GameErrorEvent extends BaseEvent {
    public H5GameErrorEvent() {
        super("gamesdk_h5_error");
    }

    public static void reportError(String where, int code, String msg) {
        H5GameErrorEvent event = new H5GameErrorEvent();
        event.putParam("where", where);
        event.putParam("code", String.valueOf(code));
        event.putParam("msg", msg);
        event.send();
    }
}
