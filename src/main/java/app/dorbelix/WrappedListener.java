/*
 * Implements GameListAdapter.OnItemClickListener around a QuitGameListView2 held in the final
 * delegate field.
 */
package app.dorbelix;

import app.gamelist.GameListAdapter;

public class WrappedListener implements GameListAdapter.OnItemClickListener {
    public final QuitGameListView2 delegate;

    public WrappedListener(QuitGameListView2 view) {
        this.delegate = view;
    }

}
