package app.activity.tasks;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the game SDK's screens: sets the screen's layout, then its window and views.
 */
public abstract class BaseActivity extends Activity {
    public String tag = "gamesdk_" + getClass().getSimpleName();

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initWindow();
        initViews();
    }

    public void initWindow() {
    }

    public void initViews() {
    }
}
