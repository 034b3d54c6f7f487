/*
 * Removes a wheel's child views that fall outside the visible item range and keeps them in caches
 * for reuse. recycleItems walks the layout's children along with the item number each represents,
 * sorting removed views into recycledViews or overflowViews. pollView takes views back out of
 * either list. Both lists are created lazily, so they stay null until something is cached.
 */
package app.ui.wheel;

import android.view.View;
import android.widget.LinearLayout;

import cn.torlador.idol.modules.garrozo.wheel.SlotMachineView;
import cn.torlador.idol.modules.garrozo.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class ItemRecycler  {
    public WheelView wheel;
    /**
     * Views removed for valid adapter positions, or for any position on a cyclic wheel.
     */
    public List<View> recycledViews;
    /**
     * Views removed for positions past either end of a non-cyclic wheel.
     */
    public List<View> overflowViews;

    /**
     * Constructor
     */
    public ItemRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * 移除范围之外的项目并缓存到recycled list中，返回更新后的第一个项目序号
     *
     * @param layout
     * @param firstItemNumber Number of first item in layout
     * @param range           Range of items in layout
     * @return updated number of the first item
     */
    public int recycleItems(LinearLayout layout, int firstItemNumber, SlotRange range) {

        // index is the item number of child i. It advances for every child visited, while i
        // advances only when a child is kept, because a removal shifts the next child into slot i.
        // Example: first is 3, range start is 4 with count 2, and the children hold items 3 to 6.
        // Item 3 is removed and first becomes 4, items 4 and 5 stay, item 6 is removed, and 4 is
        // returned.
        int index = firstItemNumber;

        for (int i = 0; i < layout.getChildCount(); ) {
            // A child is kept when index lies in start..start+count-1; a count of 0 keeps nothing.
            if (!(index >= range.start && index <= range.start + range.count - 1)) {
                View view = layout.getChildAt(i);
                // The wheel's adapter must be a SlotMachineView.SlotAdapter, or this cast fails.
                int cc = ((SlotMachineView.SlotAdapter) wheel.getViewAdapter()).getItemsCount();
                if (index < 0 || index >= cc) {
                    if (wheel.isCyclic) {
                        // wrapped position of the item
                        int position = index;
                        while (position < 0) position += cc;
                        position %= cc;
                        if (recycledViews == null) {
                            recycledViews = new LinkedList<View>();
                        }
                        recycledViews.add(view);
                    } else {
                        if (overflowViews == null) {
                            overflowViews = new LinkedList<View>();
                        }
                        overflowViews.add(view);
                    }
                } else {
                    int position = index % cc;
                    if (recycledViews == null) {
                        recycledViews = new LinkedList<View>();
                    }
                    recycledViews.add(view);
                }

                layout.removeViewAt(i);
                // Only removals at child 0 shift the first visible item number; removals after a
                // kept child leave it unchanged.
                if (i == 0) { // first item
                    firstItemNumber++;
                }
            } else {
                i++; // just go next
            }
            index++;
        }
        return firstItemNumber;
    }


    /**
     * Polls list for item recycled for reuse.
     *
     * @return recycled view
     */
    public final View pollView(List<View> cache) {
        // Takes from the head, so views come back in the order they were cached. Returns null for
        // a null or empty cache.
        if (cache != null) {
            if (cache.size() > 0) {
                View result = cache.get(0);
                cache.remove(0);
                return result;
            }
        }
        return null;
    }
}
