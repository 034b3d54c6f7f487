package app.dorbelix;

import cn.torlador.idol.R;

/**
 * Layout resources of the game SDK, by the names its code uses.
 */
public final class LayoutIds {
    public static final int cmgame_sdk_activity_h5_game = R.layout.cmgame_sdk_activity_h5_game;
    public static final int cmgame_sdk_dialog_dislike_custom = R.layout.cmgame_sdk_dialog_dislike_custom;
    public static final int cmgame_sdk_dialog_game_more_list = R.layout.cmgame_sdk_dialog_game_more_list;
    public static final int cmgame_sdk_dialog_game_quit = R.layout.cmgame_sdk_dialog_game_quit;
    public static final int cmgame_sdk_feed_ad_item = R.layout.cmgame_sdk_feed_ad_item;
    public static final int cmgame_sdk_fixed_menu = R.layout.cmgame_sdk_fixed_menu;
    public static final int cmgame_sdk_float_menu = R.layout.cmgame_sdk_float_menu;
    public static final int cmgame_sdk_fragment_game_classify_tab = R.layout.cmgame_sdk_fragment_game_classify_tab;
    public static final int cmgame_sdk_game_classify_view = R.layout.cmgame_sdk_game_classify_view;
    public static final int cmgame_sdk_item_game_classify_grid = R.layout.cmgame_sdk_item_game_classify_grid;
    public static final int cmgame_sdk_item_last_play = R.layout.cmgame_sdk_item_last_play;
    public static final int cmgame_sdk_item_title_game_grid = R.layout.cmgame_sdk_item_title_game_grid;
    public static final int cmgame_sdk_last_play_game = R.layout.cmgame_sdk_last_play_game;
    public static final int cmgame_sdk_native_feed_ad_layout = R.layout.cmgame_sdk_native_feed_ad_layout;
    public static final int cmgame_sdk_quit_game_list_hor_layout = R.layout.cmgame_sdk_quit_game_list_hor_layout;
    public static final int cmgame_sdk_quit_game_list_ver_layout = R.layout.cmgame_sdk_quit_game_list_ver_layout;
    public static final int cmgame_sdk_search_item_layout = R.layout.cmgame_sdk_search_item_layout;
    public static final int cmgame_sdk_search_title_layout = R.layout.cmgame_sdk_search_title_layout;
    public static final int cmgame_sdk_search_title_layout2 = R.layout.cmgame_sdk_search_title_layout2;
    public static final int cmgame_sdk_view_quit_game_for_horizontal = R.layout.cmgame_sdk_view_quit_game_for_horizontal;
}
