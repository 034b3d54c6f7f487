package cn.torlador.idol.modules.garrozo.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.ui.wheel.WheelScrollListener;
import app.ui.wheel.WheelScroller;

import java.util.LinkedList;
import java.util.List;

/**
 * One reel of the slot machine: shows the adapter's items (digits) stacked vertically around the current
 * item, and scrolls through them with WheelScroller.
 */
public class WheelView extends View {

    public final SlotMachineView.SlotAdapter viewAdapter;

    public boolean isCyclic = true;

    public int currentItem;

    /** Pixels the items are moved from their rest position; a whole item height moves one item. */
    public int scrollingOffset;

    public boolean isScrollingPerformed;

    public final List<WheelScrollListener> scrollingListeners = new LinkedList<>();

    public final WheelScroller scroller;

    public final int itemHeight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, SlotMachineView.SlotAdapter adapter) {
        super(context);
        this.viewAdapter = adapter;
        this.itemHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        this.scroller = new WheelScroller(context, new ScrollingCallback(this));
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(itemHeight * 0.6f);
    }

    public SlotMachineView.SlotAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Scrolls forward by itemsToScroll items in time ms. */
    public void scroll(int itemsToScroll, int time) {
        scroller.startScrolling(itemsToScroll * itemHeight - scrollingOffset, time);
    }

    void doScroll(int delta) {
        scrollingOffset += delta;
        int count = scrollingOffset / itemHeight;
        if (count != 0) {
            int itemCount = viewAdapter.getItemsCount();
            currentItem = ((currentItem - count) % itemCount + itemCount) % itemCount;
            scrollingOffset -= count * itemHeight;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(itemHeight, widthMeasureSpec), resolveSize(itemHeight * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemCount = viewAdapter.getItemsCount();
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f + scrollingOffset + paint.getTextSize() / 3;
        for (int i = -2; i <= 2; i++) {
            int item = ((currentItem + i) % itemCount + itemCount) % itemCount;
            canvas.drawText(String.valueOf(item), x, centerY + i * itemHeight, paint);
        }
    }

    /** Hands the scroller's steps to its wheel. */
    public static class ScrollingCallback implements WheelScroller.ScrollCallback {
        public final WheelView wheel;

        public ScrollingCallback(WheelView wheel) {
            this.wheel = wheel;
        }

        public void onScroll(int distance) {
            wheel.doScroll(distance);
        }
    }
}
