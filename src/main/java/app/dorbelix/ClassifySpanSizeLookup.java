/*
 * Tells a GridLayoutManager how many spans each adapter position takes, reading the item type from
 * the classify view's adapter.items list.
 */
package app.dorbelix;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cmcm.cmgame.GameInfoClassifyView;

public class ClassifySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final GameInfoClassifyView classifyView;

    public ClassifySpanSizeLookup(GameInfoClassifyView classifyView) {
        this.classifyView = classifyView;
    }

    @Override
    public int getSpanSize(int i) {
        // Items of type 1 or 3 take 3 spans and every other type takes 1; i must be a valid index
        // into adapter.items.
        if (classifyView.adapter.items.get(i).getType() == 1) {
            return 3;
        }
        if (classifyView.adapter.items.get(i).getType() == 3) {
            return 3;
        }
        return 1;
    }

}
