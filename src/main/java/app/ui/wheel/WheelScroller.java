/*
 * Drives a wheel's scroll animation with an Android Scroller and a Handler loop. startScrolling
 * sets up a scroll and posts message 0. Each message computes one step, passes the pixel change to
 * the wheel, and reposts itself until the scroller finishes. A finished message 0 starts
 * justification, which scrolls back by the wheel's leftover offset under message 1. A finished
 * message 1 reports the end to the wheel's listeners and clears isAnimating; listener must be a
 * WheelView.ScrollingCallback because each step casts it.
 */
package app.ui.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Scroller;

import cn.torlador.idol.modules.garrozo.wheel.WheelView;

public class WheelScroller {

    /**
     * 滚动监听接口类
     */
    public interface ScrollCallback {
    }

    /**
     * True from notifyScrollStarted until the justify stage ends; it stops start and finish
     * notifications from being sent twice.
     */
    public boolean isAnimating;

    public Context context;


    /**
     * Scroller Y from the previous step, reset to 0 on each new scroll so the first delta is
     * measured from the start.
     */
    public int lastY;

    public ScrollCallback listener;


    public Scroller scroller;

    public float scrollSpeed;


    /**
     * i is the distance in pixels and j the duration in ms, where 0 means 400 ms. Any running
     * scroll is stopped and queued steps of both stages are dropped before stage 0 is posted.
     */
    public void startScrolling(int i, int j) {
        scroller.forceFinished(true);
        lastY = 0;
        int k;
        if (j != 0) {
            k = j;
        } else {
            k = 400;
        }
        scroller.startScroll(0, 0, 0, i, k);
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);
        scrollHandler.sendEmptyMessage(0);
        notifyScrollStarted();
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this WheelScroller.
     */
    public Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {

            scroller.computeScrollOffset();
            int i = scroller.getCurrY();
            // The delta is previous minus current: if Y moves from 10 to 25, onScroll receives
            // -15.
            int j = lastY - i;
            lastY = i;
            if (j != 0) {
                ((WheelView.ScrollingCallback) listener).onScroll(j);
            }
            // Within one pixel of the end counts as done, so the loop does not wait on sub-pixel
            // steps.
            if (Math.abs(i - scroller.getFinalY()) < 1) {
                j = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                scrollHandler.sendEmptyMessage(message.what);
            } else if (message.what == 0) {
                // scrolling done: move back to the nearest item, then send the justify message
                WheelView.ScrollingCallback callback = (WheelView.ScrollingCallback) listener;
                // Offsets of one pixel or less are left uncorrected. startScrolling posts message
                // 0, but the next lines remove it and post 1, so the correction runs as the final
                // stage.
                if (Math.abs(callback.wheel.scrollingOffset) > 1) {
                    WheelView wheel = callback.wheel;
                    wheel.scroller.startScrolling(wheel.scrollingOffset, 0);
                }
                scrollHandler.removeMessages(0);
                scrollHandler.removeMessages(1);
                scrollHandler.sendEmptyMessage(1);
            } else if (isAnimating) {
                WheelView.ScrollingCallback callback = (WheelView.ScrollingCallback) listener;
                WheelView wheel = callback.wheel;
                if (wheel.isScrollingPerformed) {
                    for (WheelScrollListener scrollListener : wheel.scrollingListeners) {
                        scrollListener.onScrollFinished(wheel);
                    }
                    callback.wheel.isScrollingPerformed = false;
                }
                WheelView finishedWheel = callback.wheel;
                finishedWheel.scrollingOffset = 0;
                finishedWheel.invalidate();
                isAnimating = false;
            }

        }
    };

    public final void notifyScrollStarted() {
        if (!isAnimating) {
            isAnimating = true;
            WheelView wheel = ((WheelView.ScrollingCallback) listener).wheel;
            wheel.isScrollingPerformed = true;
            for (WheelScrollListener scrollListener : wheel.scrollingListeners) {
                scrollListener.onScrollStarted(wheel);
            }
        }
    }


    public WheelScroller(Context context, final ScrollCallback scrollcallback) {
        this.scroller = new Scroller(context);
        this.listener = scrollcallback;
        this.context = context;
    }
}
