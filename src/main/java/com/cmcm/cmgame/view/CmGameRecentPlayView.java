/*
 * Shows a one-row grid of recently played games taken from CmGameSdk.getRecentPlayGames(). The
 * constructor inflates the layout, sets up a GridLayoutManager and a spacing decoration sized by
 * spanCount, and then loads data at once. loadRecentGames hides the whole view when the list is
 * empty; otherwise it fills GameAdapter with exactly spanCount cells. While attached to a window,
 * the view listens for the local broadcast "cmgamesdk_notifychange" and reloads 500 ms after each
 * one. GameAdapter binds each cell's icon, name and click listener through GameViewHolder.
 */
package com.cmcm.cmgame.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbelix.CmGameSdk;
import app.dorbelix.DrawableRes;
import app.dorbelix.LayoutIds;
import app.dorbelix.ViewIds;
import cmgame.view.listener.GameItemClickListener;
import cmgame.view.listener.RecentPlayClickListener;
import c.e.a.login.GameDataRequest;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;
import game.sdk.core.util.GridSpacingItemDecoration;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近游戏view
 */
public class CmGameRecentPlayView extends RelativeLayout {

    public Context context;
    public RecyclerView recyclerView;
    public GameAdapter adapter;
    public View moreButton;
    /**
     * Sets both the grid's column count and the number of cells loadRecentGames shows. The grid
     * and its spacing read it only once, in the constructor, so a later change alters the cell
     * count but not the columns.
     */
    public int spanCount = 5;

    public CmGameRecentPlayView(Context context) {
        this(context, null);
    }

    public CmGameRecentPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmGameRecentPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(LayoutIds.cmgame_sdk_item_last_play, this, true);

        recyclerView = (RecyclerView) findViewById(ViewIds.cmgame_sdk_recent_play_recyclerView);
        moreButton = findViewById(ViewIds.cmgame_sdk_recent_play_more_btn);

        // The listener receives this view instance, so the more button's handling is tied to it.
        moreButton.setOnClickListener(new RecentPlayClickListener(this));
        adapter = new GameAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The 7 dp gap is converted to pixels and applied across the spanCount columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration((int) DeviceUtils.dipToPx(this.context, 7.0F), spanCount));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //数据初始化
        loadRecentGames();
    }

    /**
     * View.postDelayed runs the reload on the UI thread 500 ms after each broadcast arrives.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postDelayed(new Runnable() {
                @Override
                public void run() {

                    refreshView(CmGameRecentPlayView.this);
                }
            }, 500);
        }
    };

    public static void refreshView(CmGameRecentPlayView recentPlayView) {
        recentPlayView.loadRecentGames();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow. Without that pair, the broadcast
        // manager would keep holding this view after it leaves the window.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter("cmgamesdk_notifychange"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Example with spanCount 5: three recent games give those three plus two empty GameInfo
     * placeholders, and eight games give the first five. A null or empty list only hides the view
     * and leaves the adapter's items as they were.
     */
    public final void loadRecentGames() {
        List<GameInfo> recentPlayGames = CmGameSdk.getRecentPlayGames();
        if (recentPlayGames == null || recentPlayGames.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            ArrayList<GameInfo> gameInfoList = new ArrayList<>();
            if (recentPlayGames.size() > 0) {
                if(recentPlayGames.size() > spanCount){
                    gameInfoList.addAll(recentPlayGames.subList(0, spanCount));
                }else {
                    gameInfoList.addAll(recentPlayGames);
                    for (int i = recentPlayGames.size(); i < spanCount; i++) {
                        gameInfoList.add(new GameInfo());
                    }
                }
                // Requests games related to the first entry under the "favorite_page" key. This
                // runs on every non-empty load, including each refresh triggered by the broadcast.
                GameDataRequest.requestRelatedGames("favorite_page", recentPlayGames.get(0).getGameId());
            } else {
                for (int i = 0; i < spanCount; i++) {
                    gameInfoList.add(new GameInfo());
                }
            }
            // The adapter's own list is replaced in place, then notifyDataSetChanged rebinds every
            // cell.
            adapter.items.clear();
            adapter.items.addAll(gameInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    public class GameAdapter extends RecyclerView.Adapter {

        public ArrayList<GameInfo> items;

        public GameAdapter() {
            items = new ArrayList<>();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with no parent means the root's layout_ attributes are not applied. The
            // cast requires the layout's root to be a LinearLayout.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.cmgame_sdk_last_play_game, null);
            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            GameInfo gameInfo = items.get(position);
            // The last argument alternates by position parity: positions 0, 2 and 4 pass
            // cmgame_sdk_game_default, and 1 and 3 pass cmgame_sdk_game_default_2.
            AppContext.imageLoader.loadImage(gameViewHolder.iconView.getContext(), gameInfo.getIconUrlSquare(), gameViewHolder.iconView, position % 2 == 0 ? DrawableRes.cmgame_sdk_game_default : DrawableRes.cmgame_sdk_game_default_2);
            // Setting an empty string explicitly keeps a recycled holder from showing a previous
            // game's name.
            if (!TextUtils.isEmpty(gameInfo.getName())) {
                gameViewHolder.nameView.setText(gameInfo.getName());
            } else {
                gameViewHolder.nameView.setText("");
            }
            // Every cell gets a listener bound to its own GameInfo, placeholders included.
            gameViewHolder.rootView.setOnClickListener(new GameItemClickListener(this, gameInfo));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Caches the icon, name and root views of one cell so binding does not search the view tree
     * again.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public View rootView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = (ImageView) itemView.findViewById(ViewIds.game_icon_img);
            nameView = (TextView) itemView.findViewById(ViewIds.game_name_tv);
        }
    }
}
