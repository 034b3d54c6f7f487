/*
 * Holds int color identifiers as public static constants whose values rise by one per field in
 * declaration order, from 0x7F05004E to 0x7F05005A.
 */
package app.dorbelix;

public final class ColorRes {
    public static final int cmgame_sdk_black = 0x7F05004E;
    public static final int cmgame_sdk_common_bg = 0x7F05004F;
    public static final int cmgame_sdk_common_primary = 0x7F050050;
    /**
     * Blank final set in the static block, so it is not a compile-time constant: it is read at run
     * time and cannot be a switch case label.
     */
    public static final int cmgame_sdk_common_title;
    public static final int cmgame_sdk_game_black = 0x7F050052;
    public static final int cmgame_sdk_game_category_hint = 0x7F050053;
    public static final int cmgame_sdk_game_category_normal = 0x7F050054;
    public static final int cmgame_sdk_game_list_item_line_color = 0x7F050055;
    public static final int cmgame_sdk_game_red;
    public static final int cmgame_sdk_game_white = 0x7F050057;
    public static final int cmgame_sdk_game_yellow;
    public static final int cmgame_sdk_hint_normal_text;
    public static final int cmgame_sdk_hint_warn_text;

    static {
        // Static-block values fill the gaps between the inline fields; for example, 0x7F050051
        // sits between 0x7F050050 and 0x7F050052.
        cmgame_sdk_common_title = 0x7F050051;
        cmgame_sdk_game_red = 0x7F050056;
        cmgame_sdk_game_yellow = 0x7F050058;
        cmgame_sdk_hint_normal_text = 0x7F050059;
        cmgame_sdk_hint_warn_text = 0x7F05005A;
    }
}
