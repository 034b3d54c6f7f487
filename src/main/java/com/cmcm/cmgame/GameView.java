package com.cmcm.cmgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import c.e.a.ad.config.GameTemplateAd;

import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

import java.lang.ref.WeakReference;

/**
 * The game list's place in a layout: the screen swaps it for the classify view and keeps it for the
 * network receiver and the list interstitial.
 */
public class GameView extends FrameLayout {
    public static Boolean lastNetworkAvailable;
    public LayoutInflater inflater;
    public GameUISettingInfo uiSettingInfo = new GameUISettingInfo();
    public WeakReference<View> classifyViewRef;
    public BroadcastReceiver networkReceiver;
    public GameTemplateAd interactionAd;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    /** Shows the games again in the classify view that took this view's place. */
    public void reloadGames() {
        View classifyView = classifyViewRef == null ? null : classifyViewRef.get();
        GameInfoClassifyView infoView = classifyView == null ? null
                : (GameInfoClassifyView) classifyView.findViewById(app.dorbelix.ViewIds.cmgame_sdk_gameInfoClassifyView);
        if (infoView != null) {
            GameInfoClassifyView.refreshData(infoView);
        }
    }
}
