/*
 * Wraps a Context so that getApplicationContext() returns the wrapped base Context itself.
 */
package app.dorbelix;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 包装传入的Context, getApplicationContext()返回被包装的Context
 */
public final class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(final Context base) {
        super(base);
    }

    @Override public Context getApplicationContext() {
        return getBaseContext();
    }
}
