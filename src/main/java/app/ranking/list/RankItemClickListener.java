/*
 * Routes taps on a plain ranked row below the header to the adapter's item or user callback,
 * passing that row's entry id. The adapter creates one instance per row view on each bind and
 * stores the adapter position. On click, the id is read from items at position + 2, because
 * adapter position 1 shows entry 3.
 */
package app.ranking.list;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.Unit;

public final class RankItemClickListener implements View.OnClickListener {
    public RankItemClickListener(int action, int position, Object target) {
        this.action = action;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // A position of -1 is ignored. Any other position maps back to its entry through
                // position + 2; for example, position 4 reads entry 6.
                if (position != -1) {
                    RankingAdapter rankingAdapter = (RankingAdapter) target;
                    Function1<? super String, Unit> itemCallback = rankingAdapter.onItemClick;
                    if (itemCallback != null) {
                        itemCallback.invoke(rankingAdapter.items.get(position + 2).id);
                    }
                }
                return;

            case 1:
                if (position != -1) {
                    RankingAdapter rankingAdapter = (RankingAdapter) target;
                    Function1<? super String, Unit> userCallback = rankingAdapter.onUserClick;
                    if (userCallback != null) {
                        userCallback.invoke(rankingAdapter.items.get(position + 2).id);
                    }
                }
                return;
        }
        // Only code 0 (row tap) and code 1 (help button) are handled; any other code throws
        // NullPointerException via throw null.
        throw null;
    }

    public final int action;
    public final int position;
    public final Object target;
}
