package app.report.event;

/**
 * A game page load.
 */
public class WebViewLoadEvent extends BaseEvent {
    public WebViewLoadEvent() {
        super("gamesdk_webview_load");
    }

    public static void reportLoad(int action, String gameName, String url, boolean x5) {
        WebViewLoadEvent event = new WebViewLoadEvent();
        event.putParam("action", String.valueOf(action));
        event.putParam("gamename", gameName);
        event.putParam("url", url);
        event.putParam("x5", String.valueOf(x5));
        event.send();
    }
}
