/*
 * Two-slot quit-game panel inflated from a fixed layout. setShowData fills the slots with icon,
 * name and slogan from ConfigCache for the given game ids. Clicks on a slot's row or start button
 * pass that slot's game id to the registered GameStartListener.
 */
package app.dorbelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dorbelix.ad.ConfigCache;
import app.cloudconfig.ConfigUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class QuitGameListView extends LinearLayout implements View.OnClickListener {
    /**
     * Ids last shown; clicks read from this list by position.
     */
    public List<String> mGameIds = new ArrayList<>();
    /**
     * While null, every click is ignored.
     */
    public GameStartListener mListener = null;
    public ViewGroup mItem1Layout;
    public ImageView mIcon1;
    public TextView mName1;
    public TextView mDesc1;
    public TextView mStartBtn1;
    public ViewGroup mItem2Layout;
    public ImageView mIcon2;
    public TextView mName2;
    public TextView mDesc2;
    public TextView mStartBtn2;

    public QuitGameListView(@NonNull Context context) {
        super(context, null);


        View view = LayoutInflater.from(getContext())
                .inflate(LayoutIds.cmgame_sdk_quit_game_list_ver_layout, this, true);
        mItem1Layout = view.findViewById(ViewIds.cmgame_sdk_game_item_one_layout);
        mIcon1 = view.findViewById(ViewIds.cmgame_sdk_iv_quit_game_icon);
        mName1 = view.findViewById(ViewIds.cmgame_sdk_tv_quit_game_name);
        mDesc1 = view.findViewById(ViewIds.cmgame_sdk_tv_quit_game_desc);
        mStartBtn1 = view.findViewById(ViewIds.cmgame_sdk_tv_quit_game_start_btn);

        mItem2Layout = view.findViewById(ViewIds.cmgame_sdk_game_item_two_layout);
        mIcon2 = view.findViewById(ViewIds.cmgame_sdk_iv_quit_game_icon2);
        mName2 = view.findViewById(ViewIds.cmgame_sdk_tv_quit_game_name2);
        mDesc2 = view.findViewById(ViewIds.cmgame_sdk_tv_quit_game_desc2);
        mStartBtn2 = view.findViewById(ViewIds.cmgame_sdk_tv_quit_game_start_btn2);


        mItem1Layout.setOnClickListener(this);
        mItem2Layout.setOnClickListener(this);
        mStartBtn1.setOnClickListener(this);
        mStartBtn2.setOnClickListener(this);

    }

    public void setShowData(List<String> gameIds) {
        // A null or empty argument keeps the previous ids, so the slots are redrawn from the old
        // list.
        if (gameIds != null && gameIds.size() > 0) {
            mGameIds.clear();
            mGameIds.addAll(gameIds);
        }
        if (mGameIds.size() > 0) {
            for (int i = 0; i < mGameIds.size(); i++) {
                GameInfo game = ConfigCache.getGameInfo(mGameIds.get(i));
                if (game != null) {
                    // The slot is chosen by the id's index in mGameIds, not by how many games were
                    // found. With ids [A, B, C] and A unknown, B fills slot two and slot one is
                    // left as it was. The loop stops at the first found id at index 2 or more.
                    // Slots are made visible here but never hidden.
                    if (i >= 2) {
                        break;
                    }
                    if (i == 0) {
                        mItem1Layout.setVisibility(VISIBLE);
                        ConfigUtils.loadImage(getContext(), game.getIconUrlSquare(), mIcon1);
                        mName1.setText(game.getName());
                        mDesc1.setText(game.getSlogan());
                    } else {
                        mItem2Layout.setVisibility(VISIBLE);
                        ConfigUtils.loadImage(getContext(), game.getIconUrlSquare(), mIcon2);
                        mName2.setText(game.getName());
                        mDesc2.setText(game.getSlogan());
                    }

                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.cmgame_sdk_tv_quit_game_start_btn
                || view.getId() == ViewIds.cmgame_sdk_game_item_one_layout) {
            if (mListener == null) {
                return;
            }
            // Slot one always starts mGameIds.get(0) and slot two mGameIds.get(1), whether or not
            // that id was found in the cache.
            mListener.onGameStart(mGameIds.get(0));
        } else if (view.getId() == ViewIds.cmgame_sdk_tv_quit_game_start_btn2
                || view.getId() == ViewIds.cmgame_sdk_game_item_two_layout) {
            if (mListener == null) {
                return;
            }
            mListener.onGameStart(mGameIds.get(1));
        }
    }

    public void setGameStartListener(GameStartListener listener) {
        this.mListener = listener;
    }
}
