/*
 * Callbacks that WheelScroller fires on every listener of a wheel when scrolling starts and when
 * it settles.
 */
package app.ui.wheel;

import cn.torlador.idol.modules.garrozo.wheel.WheelView;

public interface WheelScrollListener  {

    public abstract void onScrollFinished(WheelView wheelview);

    public abstract void onScrollStarted(WheelView wheelview);
}
