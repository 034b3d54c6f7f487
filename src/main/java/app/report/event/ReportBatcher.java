package app.report.event;

import java.util.List;

/**
 * Game exposure and click reports of the lists.
 */
public class ReportBatcher {
    public static class SingletonHolder {
        public static final ReportBatcher INSTANCE = new ReportBatcher();
    }

    /** Where a game was tapped: tab, theme, version and grid position. */
    public static class ReportItem {
        public final String title, subtitle, source;
        public final int positionX, positionY;

        public ReportItem(String title, String subtitle, String source, int positionX, int positionY) {
            this.title = title;
            this.subtitle = subtitle;
            this.source = source;
            this.positionX = positionX;
            this.positionY = positionY;
        }
    }

    public void reportView(String gameId, String keyword, List<String> tags, String tab, String theme, String ver, int x, int y) {
        report("view", gameId, keyword, tags, tab, theme, ver, x, y);
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String tab, String theme, String ver, int x, int y) {
        report("click", gameId, keyword, tags, tab, theme, ver, x, y);
    }

    private void report(String action, String gameId, String keyword, List<String> tags, String tab, String theme, String ver, int x, int y) {
        BaseEvent event = new BaseEvent("gamesdk_list_" + action);
        event.putParam("gameid", gameId);
        event.putParam("keyword", keyword);
        event.putParam("tags", GameMainEvent.joinList(tags));
        event.putParam("tab", tab);
        event.putParam("theme", theme);
        event.putParam("ver", ver);
        event.putParam("pos", x + "," + y);
        event.send();
    }
}
