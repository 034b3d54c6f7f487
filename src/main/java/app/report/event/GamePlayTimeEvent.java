package app.report.event;

/**
 * The play time of a game session.
 */
public class GamePlayTimeEvent extends BaseEvent {
    public GamePlayTimeEvent() {
        super("gamesdk_playtime");
    }
}
