package c.e.a.log.sdk;

/**
 * The logger CmGameSdk.init installs: logs debug lines only with AppContext.debugEnabled.
 */
public class DebugLogger extends BaseLogger {
    @Override
    public void debug(String tag, String msg) {
        if (c.e.a.util.core.AppContext.debugEnabled) {
            super.debug(tag, msg);
        }
    }
}
