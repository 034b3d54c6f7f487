/*
 * Logs the user out through the application instance whenever the listener fires, ignoring the
 * position it receives.
 */
package cn.torlador.idol.modules.me;

import app.util.ValueListener;

import cn.torlador.idol.WPApplication;

public final class AppRefreshCallback implements ValueListener {
    @Override
    public void onValueChanged(int position) {
        WPApplication.instances.logout();
    }
}
