package com.cmcm.cmgame.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmgame.view.listener.TabItemClickListener;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The header tabs above the game list (all classify tabs but the first); a tap opens the tab's page.
 */
public class CmGameHeaderView extends RecyclerView {
    public Activity activity;
    public List<CmGameClassifyTabInfo> tabInfoList = new ArrayList<>();
    public TabAdapter tabAdapter;
    /** The game list's UI settings, handed to the page a tab opens. */
    public GameUISettingInfo classifyData;

    public CmGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameUISettingInfo(GameUISettingInfo info) {
        classifyData = info;
    }

    /** Sets the red points of the "change" and "integral" tabs. */
    public class RedPointCallback {
        public final CmGameHeaderView outer = CmGameHeaderView.this;
    }

    public class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
        public final CmGameHeaderView outer = CmGameHeaderView.this;

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(new FrameLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            CmGameClassifyTabInfo tab = tabInfoList.get(position);
            holder.nameView.setText(tab.getName());
            holder.redPointView.setVisibility(tab.getRedpoint() > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new TabItemClickListener(this, holder, tab, position));
        }

        @Override
        public int getItemCount() {
            return tabInfoList.size();
        }
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final View redPointView, badgeView, vipStateView;

        public TabViewHolder(FrameLayout itemView) {
            super(itemView);
            Context context = itemView.getContext();
            nameView = new TextView(context);
            nameView.setGravity(Gravity.CENTER);
            nameView.setPadding(0, 24, 0, 24);
            nameView.setTextColor(0xFF212121);
            itemView.addView(nameView, new FrameLayout.LayoutParams(-1, -2));
            redPointView = new View(context);
            redPointView.setBackgroundColor(0xFFE53935);
            itemView.addView(redPointView, new FrameLayout.LayoutParams(16, 16, Gravity.END));
            badgeView = new View(context);
            badgeView.setVisibility(View.GONE);
            itemView.addView(badgeView);
            vipStateView = new View(context);
            vipStateView.setVisibility(View.GONE);
            itemView.addView(vipStateView);
        }
    }
}
