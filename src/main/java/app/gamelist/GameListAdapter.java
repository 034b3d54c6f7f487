/*
 * RecyclerView adapter where each position maps to a game id in gameIds, and the id is looked up
 * in the cached GameInfo data at bind time. Holders inflate the
 * cmgame_sdk_view_quit_game_for_horizontal layout and show an icon and a name. A click goes
 * through GameItemClickListener to clickListener.
 */
package app.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cloudconfig.ConfigUtils;
import app.dorbelix.LayoutIds;
import app.dorbelix.ViewIds;
import app.dorbelix.ad.ConfigCache;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers fill this list and must notify the adapter of changes, since getItemCount reads its
     * size directly.
     */
    public List<String> gameIds = new ArrayList<>();
    /**
     * Null by default, and GameItemClickListener then ignores clicks.
     */
    public OnItemClickListener clickListener = null;

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        /**
         * Items with no cached GameInfo are cleared and get no click listener.
         */
        public static void bind(final GameViewHolder holder,  String gameId, final OnItemClickListener listener) {

            // The lookup runs on every bind, so a game cached after an earlier bind appears on the
            // next rebind.
            GameInfo call = ConfigCache.getGameInfo(gameId);
            if (call != null) {
                ImageView imageView = holder.icon;
                Context context = imageView.getContext();
                ConfigUtils.loadImage(context, call.getIconUrlSquare(), imageView);
                holder.name.setText(call.getName());
                holder.itemView.setOnClickListener(new GameItemClickListener(holder, listener, gameId));
            } else {
                // Clearing keeps a recycled holder from showing the previous game's icon, name and
                // click handler.
                holder.icon.setImageDrawable(null);
                holder.name.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(ViewIds.cmgame_sdk_icon_iv);
            this.icon = imageView;
            TextView textView = itemView.findViewById(ViewIds.cmgame_sdk_name_tv);
            this.name = textView;
        }
    }

    /**
     * Interface with no methods; GameItemClickListener casts it to WrappedListener to reach the
     * start callback.
     */
    public interface OnItemClickListener {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int n) {
        RecyclerView.ViewHolder viewHolder2 = new GameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cmgame_sdk_view_quit_game_for_horizontal, viewGroup, false));
        return viewHolder2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int n) {
        // The cast holds because onCreateViewHolder makes a GameViewHolder for every view type n.
        GameViewHolder.bind((GameViewHolder) viewHolder, this.gameIds.get(n), this.clickListener);
    }

    @Override
    public int getItemCount() {
        int n = this.gameIds.size();
        return n;
    }
}
