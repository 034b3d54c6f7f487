package app.report.event;

/**
 * An ad event of the game SDK: game, code id, reason, action (1 shown, 2 clicked, ... 21 load
 * error), where the ad came from, its type and platform.
 */
public class AdActionEvent extends BaseEvent {
    public AdActionEvent() {
        super("gamesdk_ad");
    }

    public void reportAdAction(String gameName, String codeId, String reason, byte action, String adFrom,
            String gameTag, String adType, String platform) {
        putParam("gamename", gameName);
        putParam("codeid", codeId);
        putParam("reason", reason);
        putParam("action", String.valueOf(action));
        putParam("adfrom", adFrom);
        putParam("gametag", gameTag);
        putParam("adtype", adType);
        putParam("platform", platform);
        send();
    }
}
