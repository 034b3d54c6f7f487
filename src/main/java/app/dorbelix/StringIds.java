package app.dorbelix;

import cn.torlador.idol.R;

/**
 * String resources of the game SDK, by the names its code uses.
 */
public final class StringIds {
    public static final int cmgame_sdk_bind_phone_verify_code_error = R.string.cmgame_sdk_bind_phone_verify_code_error;
    public static final int cmgame_sdk_bind_phone_verify_code_invalid = R.string.cmgame_sdk_bind_phone_verify_code_invalid;
    public static final int cmgame_sdk_bind_success = R.string.cmgame_sdk_bind_success;
    public static final int cmgame_sdk_fail_no_network = R.string.cmgame_sdk_fail_no_network;
    public static final int cmgame_sdk_fail_request = R.string.cmgame_sdk_fail_request;
    public static final int cmgame_sdk_format_online_num = R.string.cmgame_sdk_format_online_num;
    public static final int cmgame_sdk_item_logged = R.string.cmgame_sdk_item_logged;
    public static final int cmgame_sdk_item_login = R.string.cmgame_sdk_item_login;
    public static final int cmgame_sdk_label_game_recommend = R.string.cmgame_sdk_label_game_recommend;
    public static final int cmgame_sdk_login_get_verify_code = R.string.cmgame_sdk_login_get_verify_code;
    public static final int cmgame_sdk_login_success = R.string.cmgame_sdk_login_success;
    public static final int cmgame_sdk_membership_failed_no_login = R.string.cmgame_sdk_membership_failed_no_login;
    public static final int cmgame_sdk_membership_failed_no_wx_install = R.string.cmgame_sdk_membership_failed_no_wx_install;
    public static final int cmgame_sdk_net_error_text = R.string.cmgame_sdk_net_error_text;
    public static final int cmgame_sdk_play_history = R.string.cmgame_sdk_play_history;
    public static final int cmgame_sdk_reload = R.string.cmgame_sdk_reload;
    public static final int cmgame_sdk_search_guess = R.string.cmgame_sdk_search_guess;
    public static final int cmgame_sdk_server_error_text = R.string.cmgame_sdk_server_error_text;
}
