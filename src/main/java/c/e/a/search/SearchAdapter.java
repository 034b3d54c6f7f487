/*
 * Shows a flat list of GameInfo rows in a RecyclerView, where rows with showType 100 are section
 * titles and all other rows are games. Binding a game row fills its views and walks back through
 * games to find its section title. It then builds one ReportBatcher.ReportItem that is shared by
 * the view report sent on every bind, the click report, and ClickUtils.playGame. keyword separates
 * two uses: null means the favorites page and skips click reports, while any other value,
 * including the default empty string, means the search page.
 */
package c.e.a.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbelix.LayoutIds;
import app.dorbelix.StringIds;
import app.dorbelix.ViewIds;
import app.cloudconfig.ConfigUtils;
import app.report.event.GameMainEvent;
import app.report.event.ReportBatcher;
import c.e.a.util.core.ClickUtils;

import com.cmcm.cmgame.activity.RecentPlayActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as the search term to both reports; reportView receives it even when it is null.
     */
    public String keyword = "";

    /**
     * Read directly by getItemCount, getItemViewType and binding, so callers that change it must
     * notify the adapter.
     */
    public ArrayList<GameInfo> games = new ArrayList<>();

    public ItemClickListener listener;

    /**
     * Chooses the title row layout: true inflates the title layout id without a suffix, and false
     * the one ending in 2.
     */
    public boolean useAltLayout = false;

    public SearchAdapter(boolean useAltLayout, ItemClickListener listener) {
        this.listener = listener;
        this.useAltLayout = useAltLayout;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type, and onCreateViewHolder matches on it.
        return games.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final GameInfo game = games.get(i);
        if (viewHolder instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) viewHolder;
            holder.title.setText(game.getName());
        } else if (viewHolder instanceof GameHolder) {
            GameHolder gholder = (GameHolder) viewHolder;
            ConfigUtils.loadImage(gholder.icon.getContext(), game.getIconUrlSquare(), gholder.icon);
            gholder.titleText.setText(game.getName());
            StringBuilder sb = new StringBuilder();
            // Tags are joined with " | " and no trailing separator. ["puzzle", "race"] gives
            // "puzzle | race", and an empty list gives an empty tag line.
            for (int j = 0; j < game.getTypeTagList().size(); j++) {
                sb.append(game.getTypeTagList().get(j));
                if (j < game.getTypeTagList().size() - 1) {
                    sb.append(" | ");
                }
            }
            // The search starts at the row itself and moves up to index 0, taking the nearest
            // title row above.
            int adpPos = viewHolder.getAdapterPosition();
            // 向前查找所属的标题项（类型 100）
            String title = "";
            for (int p = adpPos; p >= 0; p--) {
                if (games.get(p).getShowType() == 100) {
                    title = games.get(p).getName();
                    break;
                }
            }
            // With no titled row above, the reported position drops by one: a game at position 3
            // with no title row reports 2. A title row with an empty name counts the same way.
            if (TextUtils.isEmpty(title)) {
                adpPos -= 1;
            }
            String tab = "";
            // The tab depends on keyword alone: null gives favorite_page, and "" or any search
            // term gives search_page.
            if (keyword == null) {
                tab = "favorite_page";
            } else {
                tab = "search_page";
            }
            final ReportBatcher.ReportItem ritem = new ReportBatcher.ReportItem(
                    tab,
                    title,
                    "v2",
                    0,
                    adpPos);
            gholder.tagText.setText(sb);
            gholder.descText.setText(game.getSlogan());
            // A non-null listener must be a RecentPlayActivity.GameItemClickListener, because the
            // click handler casts it to read the tab name string.
            gholder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click order: a GameMainEvent with action 2 and game state 1 when a listener
                    // is set, then a click report when keyword is non-null, then the game is
                    // launched in every case.
                    if (listener != null) {
                        RecentPlayActivity.GameItemClickListener clickListener =
                                (RecentPlayActivity.GameItemClickListener) listener;
                        GameMainEvent event = new GameMainEvent();
                        String name = game.getName();
                        String tabName = clickListener.this$0.getString(StringIds.cmgame_sdk_search_guess);
                        event.setAction(2);
                        event.setGameState(1);
                        event.putParam("tab", tabName);
                        event.putParam("gamename", name);
                        event.send();
                    }
                    if (keyword != null) {
                        ReportBatcher.SingletonHolder.INSTANCE.reportClick(
                                game.getGameId(),
                                keyword,
                                game.getTypeTagList(),
                                ritem.title,
                                ritem.subtitle,
                                ritem.source,
                                ritem.positionX,
                                ritem.positionY);
                    }
                    ClickUtils.playGame(game, ritem);
                }
            });
            // Sent on every bind, so a row that scrolls back into view is reported again.
            ReportBatcher.SingletonHolder.INSTANCE.reportView(
                    game.getGameId(),
                    keyword,
                    game.getTypeTagList(),
                    ritem.title,
                    ritem.subtitle,
                    ritem.source,
                    ritem.positionX,
                    ritem.positionY);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 100 gets a title holder, while 0 and every other type fall through to the game
        // layout.
        switch (i) {
            case 0:
            default:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        LayoutIds.cmgame_sdk_search_item_layout,
                        null);
                return new GameHolder(view);
            case 100:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        useAltLayout ? LayoutIds.cmgame_sdk_search_title_layout : LayoutIds.cmgame_sdk_search_title_layout2,
                        null);
                return new TitleHolder(view);
        }
    }

    /**
     * Caches a game row's child views. The click handler is set on root, so the whole row
     * responds.
     */
    public static class GameHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView tagText;
        public TextView descText;
        public View root;
        public ImageView icon;
        public TextView playBtn;

        public GameHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(ViewIds.game_icon_img);
            titleText = itemView.findViewById(ViewIds.game_title_tv);
            tagText = itemView.findViewById(ViewIds.game_tag_tv);
            descText = itemView.findViewById(ViewIds.game_desc_tv);
            playBtn = itemView.findViewById(ViewIds.play_btn);
        }
    }

    /**
     * Caches the single text view of a section title row.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.cmgame_sdk_tvTitle);
        }
    }

    /**
     * Declares no methods, so onBindViewHolder casts the listener to a concrete type before using
     * it.
     */
    public interface ItemClickListener{
    }
}
