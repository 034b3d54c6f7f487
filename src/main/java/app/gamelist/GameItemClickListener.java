/*
 * Click handler for a game list item that passes the item's game id to a GameStartListener.
 */
package app.gamelist;

import android.view.View;

import app.dorbelix.GameStartListener;
import app.dorbelix.WrappedListener;

public class GameItemClickListener implements View.OnClickListener {

    public final GameListAdapter.OnItemClickListener holder;

    public final String gameId;

    /**
     * The view holder argument is not stored; only the listener and the id are kept.
     */
    public GameItemClickListener(GameListAdapter.GameViewHolder gameViewHolder, GameListAdapter.OnItemClickListener onItemClickListener, String gameId) {
        this.holder = onItemClickListener;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View view) {
        if (this.holder != null) {
            String gameId = this.gameId;
            // The listener must be a WrappedListener, since any other OnItemClickListener fails
            // this cast on click.
            GameStartListener listener = ((WrappedListener) this.holder).delegate.listener;
            if (listener != null) {  //当主动拉起的回调不是空的时候，主动调用拉起
                listener.onGameStart(gameId);
            }
        }
    }
}
