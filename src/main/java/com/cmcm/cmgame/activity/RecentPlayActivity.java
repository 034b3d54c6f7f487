package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbelix.CmGameSdk;
import app.dorbelix.StringIds;
import c.e.a.search.SearchAdapter;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * The games played lately, newest first, under a title row.
 */
public class RecentPlayActivity extends Activity {
    public SearchAdapter adapter;

    /** Told when a game of the list is tapped; this$0 is the screen. */
    public static class GameItemClickListener implements SearchAdapter.ItemClickListener {
        public final RecentPlayActivity this$0;

        public GameItemClickListener(RecentPlayActivity activity) {
            this.this$0 = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(true, new GameItemClickListener(this));
        adapter.keyword = null;
        GameInfo title = new GameInfo();
        title.setName(getString(StringIds.cmgame_sdk_play_history));
        title.setShowType(100);
        adapter.games.add(title);
        List<GameInfo> games = CmGameSdk.getRecentPlayGames();
        if (games != null) {
            adapter.games.addAll(games);
        }
        list.setAdapter(adapter);
        setContentView(list);
    }
}
