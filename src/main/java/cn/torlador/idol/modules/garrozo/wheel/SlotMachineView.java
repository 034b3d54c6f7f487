package cn.torlador.idol.modules.garrozo.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.wheel.WheelScrollListener;

/**
 * The slot machine: three reels of the digits 0-9. spinWheel turns a reel several rounds and stops it
 * on the given digit; when the third reel stops, the OnScrollListener is told.
 */
public class SlotMachineView extends LinearLayout {

    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;

    public boolean isRunning;

    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final WheelView thirdWheel;

    /** Delay before the second reel starts, and then before the third. */
    public long spinDelay = 300L;
    public long secondWheelDelay = 300L;

    private OnScrollListener onScrollListener;

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstWheel = addWheel(context);
        secondWheel = addWheel(context);
        thirdWheel = addWheel(context);
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context, new SlotAdapter());
        wheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollStarted(WheelView wheelview) {
            }

            @Override
            public void onScrollFinished(WheelView wheelview) {
                if (wheelview == thirdWheel && isRunning) {
                    isRunning = false;
                    if (onScrollListener != null) {
                        onScrollListener.onStop();
                    }
                }
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Turns the wheel three rounds plus the way to number, so it stops showing number. */
    public void spinWheel(WheelView wheel, int number) {
        isRunning = true;
        int count = wheel.getViewAdapter().getItemsCount();
        int forward = ((number - wheel.currentItem) % count + count) % count;
        wheel.scroll(count * 3 + forward, 2000);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public interface OnScrollListener {
        void onStop();
    }

    /** The reels' items: the digits 0-9. */
    public static class SlotAdapter {
        public int getItemsCount() {
            return 10;
        }
    }
}
