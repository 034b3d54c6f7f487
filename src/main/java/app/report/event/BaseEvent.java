package app.report.event;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: a table name and its parameters. Analytics has no server here: send() writes
 * the event to the log.
 */
public class BaseEvent {
    public final String table;
    public final Map<String, String> params = new LinkedHashMap<>();

    public BaseEvent(String table) {
        this.table = table;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void send() {
        Log.d("gamesdk_report", table + " " + params);
    }
}
