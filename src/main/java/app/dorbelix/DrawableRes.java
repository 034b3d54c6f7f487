/*
 * Holds int drawable identifiers as public static constants whose values rise by one per field in
 * declaration order, from 0x7f0700a5 to 0x7f0700ee. Most fields are initialized inline as
 * compile-time constants. Sixteen are blank finals filled by the static block, which runs once
 * when the class is first initialized. Callers only read these fields, and the class keeps no
 * mutable state.
 */
package app.dorbelix;

public final class DrawableRes {

  /**
   * Inline constant: classes compiled against it copy the value into their own code, so a change
   * here reaches them only after they are recompiled.
   */
  public static final int cmgame_sdk_ad_logo_new = 0x7f0700a5;

  public static final int cmgame_sdk_baoqu_logo = 0x7f0700a6;

  public static final int cmgame_sdk_bg_ad_close = 0x7f0700a7;

  public static final int cmgame_sdk_bg_bottom_dialog = 0x7f0700a8;

  public static final int cmgame_sdk_bg_btn_grag_selector = 0x7f0700a9;

  public static final int cmgame_sdk_bg_common_dialog = 0x7f0700aa;

  public static final int cmgame_sdk_bg_edit_text = 0x7f0700ab;

  public static final int cmgame_sdk_bg_game_load_fail_yellow_bt = 0x7f0700ac;

  public static final int cmgame_sdk_bg_loading_progress = 0x7f0700ad;

  public static final int cmgame_sdk_bg_login_dialog = 0x7f0700ae;

  public static final int cmgame_sdk_bg_more_list = 0x7f0700af;

  public static final int cmgame_sdk_bg_play_game_selector = 0x7f0700b0;

  /**
   * Blank final with no value here; the static block assigns 0x7f0700b1, between its neighbours
   * 0x7f0700b0 and 0x7f0700b2.
   */
  public static final int cmgame_sdk_bg_quit_cancel_2_selector;

  public static final int cmgame_sdk_bg_quit_cancel_selector = 0x7f0700b2;

  /**
   * Also set in the static block, to 0x7f0700b3; unlike the inline constants, reading it causes
   * this class to be initialized.
   */
  public static final int cmgame_sdk_bg_quit_confirm_2_selector;

  public static final int cmgame_sdk_bg_quit_confirm_selector = 0x7f0700b4;

  public static final int cmgame_sdk_bg_quit_start_btn_selector = 0x7f0700b5;

  public static final int cmgame_sdk_bg_remove_ad = 0x7f0700b6;

  public static final int cmgame_sdk_bind_success_icon = 0x7f0700b7;

  public static final int cmgame_sdk_common_cancel = 0x7f0700b8;

  public static final int cmgame_sdk_common_submit = 0x7f0700b9;

  /**
   * This field and the next two are assigned 0x7f0700ba, 0x7f0700bb and 0x7f0700bc in the static
   * block, continuing the run up to 0x7f0700bd.
   */
  public static final int cmgame_sdk_common_submit_selector;

  public static final int cmgame_sdk_common_submit_selector_no_enable;

  public static final int cmgame_sdk_default_loading_game;

  public static final int cmgame_sdk_dialog_bind = 0x7f0700bd;

  public static final int cmgame_sdk_dialog_feedback = 0x7f0700be;

  public static final int cmgame_sdk_dialog_reload = 0x7f0700bf;

  public static final int cmgame_sdk_dialog_share_qq = 0x7f0700c0;

  public static final int cmgame_sdk_dialog_share_qzone = 0x7f0700c1;

  public static final int cmgame_sdk_dialog_share_wechat = 0x7f0700c2;

  public static final int cmgame_sdk_dialog_share_wechat_circle = 0x7f0700c3;

  /**
   * Three consecutive blank finals, set in the static block to 0x7f0700c4 through 0x7f0700c6, just
   * before 0x7f0700c7.
   */
  public static final int cmgame_sdk_game_default;

  public static final int cmgame_sdk_game_default_2;

  public static final int cmgame_sdk_game_last_play_tip;

  public static final int cmgame_sdk_game_loading_bg = 0x7f0700c7;

  public static final int cmgame_sdk_game_menu = 0x7f0700c8;

  public static final int cmgame_sdk_h5_close_button_new = 0x7f0700c9;

  public static final int cmgame_sdk_h5_close_right_circle = 0x7f0700ca;

  /**
   * Static-block fields 0x7f0700cb to 0x7f0700cd; because they are not constant expressions, they
   * cannot serve as switch case labels or annotation values.
   */
  public static final int cmgame_sdk_h5_game_refresh_bg;

  public static final int cmgame_sdk_h5_refresh;

  public static final int cmgame_sdk_ic_more;

  public static final int cmgame_sdk_ic_more_horizontal = 0x7f0700ce;

  public static final int cmgame_sdk_icon_dialog_close = 0x7f0700cf;

  public static final int cmgame_sdk_icon_game_in_back = 0x7f0700d0;

  public static final int cmgame_sdk_icon_quit_game = 0x7f0700d1;

  public static final int cmgame_sdk_item_last_play_bg = 0x7f0700d2;

  public static final int cmgame_sdk_item_last_play_more = 0x7f0700d3;

  public static final int cmgame_sdk_last_play_more_ic = 0x7f0700d4;

  public static final int cmgame_sdk_loading = 0x7f0700d5;

  public static final int cmgame_sdk_loading_process = 0x7f0700d6;

  public static final int cmgame_sdk_login_get_verify_code = 0x7f0700d7;

  public static final int cmgame_sdk_login_rv_icon = 0x7f0700d8;

  public static final int cmgame_sdk_login_tips_icon = 0x7f0700d9;

  public static final int cmgame_sdk_membership_on = 0x7f0700da;

  public static final int cmgame_sdk_more_menu_close = 0x7f0700db;

  public static final int cmgame_sdk_more_menu_feedback = 0x7f0700dc;

  public static final int cmgame_sdk_more_menu_login = 0x7f0700dd;

  public static final int cmgame_sdk_more_menu_refresh = 0x7f0700de;

  /**
   * This field and the next two are assigned 0x7f0700df, 0x7f0700e0 and 0x7f0700e1 in the static
   * block.
   */
  public static final int cmgame_sdk_navigation_back_btn_dark;

  public static final int cmgame_sdk_navigation_back_btn_light;

  public static final int cmgame_sdk_net_error_icon;

  public static final int cmgame_sdk_pan_bg = 0x7f0700e2;

  public static final int cmgame_sdk_pan_clear_text = 0x7f0700e3;

  public static final int cmgame_sdk_pan_close_top = 0x7f0700e4;

  public static final int cmgame_sdk_pan_detail_bg = 0x7f0700e5;

  public static final int cmgame_sdk_pan_download_button = 0x7f0700e6;

  public static final int cmgame_sdk_pan_press = 0x7f0700e7;

  public static final int cmgame_sdk_pan_unpress = 0x7f0700e8;

  public static final int cmgame_sdk_redpoint = 0x7f0700e9;

  public static final int cmgame_sdk_selector_item = 0x7f0700ea;

  /**
   * The last two static-block fields, 0x7f0700eb and 0x7f0700ec, sit just before the inline
   * 0x7f0700ed.
   */
  public static final int cmgame_sdk_stay_tuned;

  public static final int cmgame_sdk_tab_newgame;

  public static final int cmgame_sdk_tab_vip_tip = 0x7f0700ed;

  /**
   * Highest value in the class; the ascending run ends at 0x7f0700ee.
   */
  public static final int cmgame_sdk_view_blue_dot = 0x7f0700ee;

  static {
    // Each blank final above must be assigned exactly once in this block, or compilation fails;
    // the order of these assignments has no effect on the values read later.
    cmgame_sdk_bg_quit_cancel_2_selector = 0x7f0700b1;
    cmgame_sdk_bg_quit_confirm_2_selector = 0x7f0700b3;
    cmgame_sdk_common_submit_selector = 0x7f0700ba;
    cmgame_sdk_common_submit_selector_no_enable = 0x7f0700bb;
    cmgame_sdk_default_loading_game = 0x7f0700bc;
    cmgame_sdk_game_default = 0x7f0700c4;
    cmgame_sdk_game_default_2 = 0x7f0700c5;
    cmgame_sdk_game_last_play_tip = 0x7f0700c6;
    cmgame_sdk_h5_game_refresh_bg = 0x7f0700cb;
    cmgame_sdk_h5_refresh = 0x7f0700cc;
    cmgame_sdk_ic_more = 0x7f0700cd;
    cmgame_sdk_navigation_back_btn_dark = 0x7f0700df;
    cmgame_sdk_navigation_back_btn_light = 0x7f0700e0;
    cmgame_sdk_net_error_icon = 0x7f0700e1;
    cmgame_sdk_stay_tuned = 0x7f0700eb;
    cmgame_sdk_tab_newgame = 0x7f0700ec;
  }
}
