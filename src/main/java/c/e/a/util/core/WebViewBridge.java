package c.e.a.util.core;

import app.activity.tasks.GameBaseActivity;

/**
 * The game screen's web view, platform or X5, behind one interface.
 */
public interface WebViewBridge {
    boolean isX5();

    void initView(GameBaseActivity activity);

    void androidCallJs(String command);

    void loadUrl(String url);

    void lowOnResume();

    void resumeWebview();

    void lowOnPause();

    void pauseWebView();

    void destroyWebView();
}
