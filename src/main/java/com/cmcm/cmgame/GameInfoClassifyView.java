package com.cmcm.cmgame;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloudconfig.AdIdResolver;
import app.cloudconfig.GameClassifyAdapter;
import app.dorbelix.ClassifyRefreshReceiver;
import app.dorbelix.ClassifySpanSizeLookup;
import app.dorbelix.CmGameSdk;
import app.dorbelix.VipStatusCallback;
import app.util.ApiRequest;
import c.e.a.util.core.AppContext;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of one classify tab in a 3-column grid: a title row per category, its games, and a list
 * ad after the first category when an ad id is set.
 */
public class GameInfoClassifyView extends RecyclerView {
    public final GameClassifyAdapter adapter = new GameClassifyAdapter();
    public int counter;
    public boolean isVip;
    public CmGameClassifyTabInfo tabInfo;
    public GameUISettingInfo uiSettingInfo;
    private final ClassifyRefreshReceiver refreshReceiver = new ClassifyRefreshReceiver(this);

    public GameInfoClassifyView(Context context) {
        this(context, null);
    }

    public GameInfoClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new ClassifySpanSizeLookup(this));
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        AppContext.addMemberCallback(new VipStatusCallback(this));
    }

    public void setGameUISettingInfo(GameUISettingInfo info) {
        uiSettingInfo = info;
    }

    public void bindTabInfo(CmGameClassifyTabInfo tab) {
        tabInfo = tab;
        refreshData(this);
    }

    /** Builds the rows again from the tab and the games the SDK has now. */
    public static void refreshData(GameInfoClassifyView view) {
        if (view.tabInfo == null || view.tabInfo.getCategories() == null) {
            return;
        }
        List<PlayGameBean> played = ApiRequest.getLastPlayList(1);
        String lastPlayed = played.isEmpty() ? null : played.get(played.size() - 1).getGameId();
        boolean listAd = !view.isVip && (!android.text.TextUtils.isEmpty(AdIdResolver.getGameListFeedAdId())
                || !android.text.TextUtils.isEmpty(AdIdResolver.getGameListExpressFeedAdId()));
        List<GameClassifyNode> nodes = new ArrayList<>();
        for (CmGameClassifyTabInfo.Category category : view.tabInfo.getCategories()) {
            nodes.add(new GameClassifyNode(1, category.id, category.title, category.needLogin, null));
            if (category.gameIds != null) {
                for (String gameId : category.gameIds) {
                    GameInfo game = CmGameSdk.findGame(gameId);
                    if (game != null) {
                        GameClassifyNode node = new GameClassifyNode(2, category.id, category.title, false, game);
                        node.setLastPlayed(gameId.equals(lastPlayed));
                        nodes.add(node);
                    }
                }
            }
            if (listAd) {
                nodes.add(new GameClassifyNode(3, category.id, category.title, false, null));
                listAd = false;
            }
        }
        view.adapter.items.clear();
        view.adapter.items.addAll(nodes);
        view.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("action_refresh_game_list"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        super.onDetachedFromWindow();
    }
}
