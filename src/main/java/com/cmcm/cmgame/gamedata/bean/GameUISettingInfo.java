package com.cmcm.cmgame.gamedata.bean;

/**
 * Look of the game list: background (-1 keeps the layout's) and auto height.
 */
public class GameUISettingInfo {
    private int background = -1;
    private boolean autoHeight;

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }
}
