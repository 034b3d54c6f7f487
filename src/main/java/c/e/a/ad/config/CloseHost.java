package c.e.a.ad.config;

import android.view.ViewGroup;

/**
 * An ad view holder that CloseClickListener can close: its container and how it hides.
 */
public abstract class CloseHost {
    public ViewGroup container;

    public abstract void hide();
}
