/*
 * Shows a horizontal strip of game IDs. The constructor inflates a layout into this scroll view,
 * finds its SuperManRecyclerView and connects it to a GameListAdapter with a horizontal
 * LinearLayoutManager. setShowData copies new IDs into items, rebuilds adapter.gameIds from items
 * and refreshes the whole list. The adapter's click handler is a WrappedListener built around this
 * view, and listener holds whatever setGameStartListener stored.
 */
package app.dorbelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gamelist.GameListAdapter;

import com.cmcm.cmgame.home.view.SuperManRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuitGameListView2 extends HorizontalScrollView {
    public GameListAdapter adapter = new GameListAdapter();
    public List<String> items = new ArrayList<>();
    public GameStartListener listener = null;

    public QuitGameListView2(@NonNull Context context) {
        super(context, null);
        setHorizontalScrollBarEnabled(false);
        // With attachToRoot true, inflate adds the layout under this view and returns this view,
        // so the list is found by ID below it; if the ID is missing, the null result fails at
        // setLayoutManager.
        SuperManRecyclerView listView = (SuperManRecyclerView) LayoutInflater.from(getContext()).inflate(LayoutIds.cmgame_sdk_quit_game_list_hor_layout,
                this, true).findViewById(ViewIds.cmgame_sdk_rcv_quit_hor_list);
        adapter.clickListener = new WrappedListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter);
    }

    public void setShowData(List<String> data) {
        // Empty or missing data keeps the previously shown items
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
        }
        // Clearing before refilling avoids duplicates; because gameIds is rebuilt from items on
        // every call, setShowData(null) after setShowData([a, b]) still shows a and b.
        adapter.gameIds.clear();
        adapter.gameIds.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; null is accepted and matches the field's starting value.
     */
    public void setGameStartListener(GameStartListener listener) {
        this.listener = listener;
    }
}
