/*
 * Holds int IDs for drawable resources, each 0x7f08 followed by a four-hex-digit entry index: 0x7f
 * is the app package and 08 the type byte shared by every field here. Fields are listed in name
 * order and their IDs rise with that order. The indices skip values, though, so no ID can be
 * derived from a neighbour or from a field's position. As static final int literals, the values
 * are inlined into callers at compile time, so an ID change reaches a caller only after that
 * caller is rebuilt.
 */
package com.talvofen.imewear;

public final class R$drawable {
  /**
   * First entry. Drawable indices in this class begin at 0x007a rather than 0x0000.
   */
  public static final int bg_white_bottom_30dp=0x7f08007a;

  public static final int but_select_all_text=0x7f080083;

  public static final int but_select_all_text_color=0x7f080084;

  public static final int cancel_main_button=0x7f080085;

  public static final int checkbox_selector=0x7f080086;

  public static final int consumption_progress_bar_style=0x7f08009a;

  public static final int custom_progress_drawable=0x7f08009b;

  public static final int custom_switch_thumb=0x7f08009c;

  public static final int custom_switch_track=0x7f08009d;

  public static final int duration_progress_bar_style=0x7f0800a3;

  public static final int edit_cursor_drawable=0x7f0800a4;

  public static final int exercise_target_progress_bar=0x7f0800a5;

  public static final int expandable_listview_item_selector=0x7f0800a6;

  /**
   * frame_animation (0x7f0800aa) and refresh_animation (0x7f08015f) carry type byte 08, so they
   * are drawable IDs. They don't belong with the 0x7f01 IDs in R$anim despite their names.
   */
  public static final int frame_animation=0x7f0800aa;

  public static final int gps_signal_level=0x7f0800ad;

  public static final int ic_launcher_background=0x7f0800b8;

  public static final int ic_launcher_foreground=0x7f0800b9;

  /**
   * Each ic_nav_ name is followed by its _checked form at the next index, for example 0x00c1 and
   * 0x00c2. Adding 1 to reach the partner would break as soon as another name sorted between them.
   */
  public static final int ic_nav_device=0x7f0800c1;

  public static final int ic_nav_device_checked=0x7f0800c2;

  public static final int ic_nav_exercise=0x7f0800c3;

  public static final int ic_nav_exercise_checked=0x7f0800c4;

  public static final int ic_nav_health=0x7f0800c5;

  public static final int ic_nav_health_checked=0x7f0800c6;

  public static final int ic_nav_mine=0x7f0800c7;

  public static final int ic_nav_mine_checked=0x7f0800c8;

  /**
   * icon_gps_level1 to icon_gps_level6 occupy 0x00ca through 0x00cf with no gap, so level n
   * happens to be 0x7f0800ca + n - 1. gps_signal_level, at 0x00ad, is a separate entry outside
   * that run.
   */
  public static final int icon_gps_level1=0x7f0800ca;

  public static final int icon_gps_level2=0x7f0800cb;

  public static final int icon_gps_level3=0x7f0800cc;

  public static final int icon_gps_level4=0x7f0800cd;

  public static final int icon_gps_level5=0x7f0800ce;

  public static final int icon_gps_level6=0x7f0800cf;

  public static final int meun_bg=0x7f0800e6;

  public static final int ota_progress_bar_style=0x7f08011a;

  public static final int ota_progress_drawable=0x7f08011b;

  public static final int progress_circle_bg=0x7f080120;

  public static final int ps_image_placeholder=0x7f08014d;

  public static final int refresh_animation=0x7f08015f;

  public static final int seerbar_clover_consumption_selected=0x7f080160;

  public static final int selector_btn_switch=0x7f080161;

  public static final int selector_drink_water_reminder_config_text_color=0x7f080162;

  public static final int selector_drink_water_reminder_day_choose_checkbox=0x7f080163;

  public static final int selector_e9e9e9_conrer12=0x7f080164;

  public static final int selector_exercise_tab_bg=0x7f080165;

  public static final int selector_exercise_tab_text_color=0x7f080166;

  public static final int selector_exercise_target_choose=0x7f080167;

  public static final int selector_exercise_target_color=0x7f080168;

  public static final int selector_gray_button=0x7f080169;

  public static final int selector_main_button=0x7f08016a;

  public static final int selector_main_nav_device=0x7f08016b;

  public static final int selector_main_nav_exercise=0x7f08016c;

  public static final int selector_main_nav_health=0x7f08016d;

  public static final int selector_main_nav_mine=0x7f08016e;

  public static final int selector_main_nav_tab_color=0x7f08016f;

  /**
   * The ten selector_select_ entries fill 0x0172 to 0x017b contiguously. Indices 0x0170 and
   * 0x0171, between selector_main_nav_tab_color and this run, have no field here.
   */
  public static final int selector_select_0000ff_color=0x7f080172;

  public static final int selector_select_080808_color=0x7f080173;

  public static final int selector_select_08ec5c_color=0x7f080174;

  public static final int selector_select_9706ec_color=0x7f080175;

  public static final int selector_select_color_white=0x7f080176;

  public static final int selector_select_f7e400_color=0x7f080177;

  public static final int selector_select_ff0000_color=0x7f080178;

  public static final int selector_select_ff0094_color=0x7f080179;

  public static final int selector_select_ff883e_color=0x7f08017a;

  public static final int selector_select_heptacolor=0x7f08017b;

  public static final int selector_sex=0x7f08017c;

  public static final int selector_sos=0x7f08017d;

  public static final int selector_tab_cycling=0x7f08017e;

  public static final int selector_tab_running=0x7f08017f;

  public static final int selector_tab_walk=0x7f080180;

  public static final int selector_white_conrer12=0x7f080181;

  public static final int selector_white_corner12=0x7f080182;

  /**
   * Each shape_*_border_selected name is followed by its _unselected partner at the next index,
   * for example 0x0183 and 0x0184, because 's' sorts before 'u'.
   */
  public static final int shape_0000ff_border_selected=0x7f080183;

  public static final int shape_0000ff_border_unselected=0x7f080184;

  public static final int shape_080808_border_selected=0x7f080185;

  public static final int shape_080808_border_unselected=0x7f080186;

  public static final int shape_08ec5c_border_selected=0x7f080187;

  public static final int shape_08ec5c_border_unselected=0x7f080188;

  public static final int shape_4bdadada_corner12=0x7f080189;

  public static final int shape_5383ff_sliding_circles_seerbar=0x7f08018a;

  public static final int shape_54d1ff_oval=0x7f08018b;

  public static final int shape_65d68c_corner12=0x7f08018c;

  /**
   * shape_7200ed_corner20 takes 0x018e, after shape_65d68c_corner12 at 0x018c, so 0x018d is absent
   * from this class.
   */
  public static final int shape_7200ed_corner20=0x7f08018e;

  public static final int shape_9706ec_border_selected=0x7f08018f;

  public static final int shape_9706ec_border_unselected=0x7f080190;

  public static final int shape_b8b8b8_corner12=0x7f080191;

  public static final int shape_b8b8b8_corner20=0x7f080192;

  public static final int shape_black_corner18=0x7f080193;

  public static final int shape_black_corner25=0x7f080194;

  public static final int shape_border_605e63_corner29=0x7f080195;

  public static final int shape_border_cccccc_corner18=0x7f080196;

  public static final int shape_border_ff782d_corner13=0x7f080197;

  public static final int shape_border_main_color_corner12=0x7f080198;

  public static final int shape_circle_ff4545=0x7f080199;

  public static final int shape_d8d8d8_corner12=0x7f08019a;

  public static final int shape_drink_water_reminder_day_choose=0x7f08019b;

  public static final int shape_drink_water_reminder_day_choose_unselected=0x7f08019c;

  public static final int shape_e0f6ee_corner4=0x7f08019d;

  public static final int shape_e1f4ed_button=0x7f08019e;

  public static final int shape_e3e1e6_corner_20=0x7f08019f;

  public static final int shape_e3e1e6_top_corner_20=0x7f0801a0;

  public static final int shape_e9e9e9_corner12=0x7f0801a1;

  public static final int shape_f0f0f0_corner12=0x7f0801a2;

  public static final int shape_f0f0f0_corner23=0x7f0801a3;

  public static final int shape_f1f1f1_corner12=0x7f0801a4;

  public static final int shape_f3f9f7_corner23=0x7f0801a5;

  public static final int shape_f4f4f4_corner12=0x7f0801a6;

  public static final int shape_f4f4f4_corner14=0x7f0801a7;

  public static final int shape_f4f4f4_corner20=0x7f0801a8;

  public static final int shape_f4f4f4_corner8=0x7f0801a9;

  public static final int shape_f4f4f4_seerbar=0x7f0801aa;

  public static final int shape_f4f4f4_top_corner10=0x7f0801ab;

  public static final int shape_f6f6f6_corner12=0x7f0801ac;

  public static final int shape_f7e400_border_selected=0x7f0801ad;

  public static final int shape_f7e400_border_unselected=0x7f0801ae;

  public static final int shape_fa471f_corner20=0x7f0801af;

  public static final int shape_fd4848_corner12=0x7f0801b0;

  public static final int shape_fdfbff_corner29=0x7f0801b1;

  public static final int shape_fe7c33_button=0x7f0801b2;

  public static final int shape_ff0000_border_selected=0x7f0801b3;

  public static final int shape_ff0000_border_unselected=0x7f0801b4;

  public static final int shape_ff0000_oval=0x7f0801b5;

  public static final int shape_ff0094_border_selected=0x7f0801b6;

  public static final int shape_ff0094_border_unselected=0x7f0801b7;

  public static final int shape_ff2828_oval=0x7f0801b8;

  public static final int shape_ff3f79_corner12=0x7f0801b9;

  public static final int shape_ff4934_corner12=0x7f0801ba;

  /**
   * Index 0x01bb has no field here: the list goes from shape_ff4934_corner12 at 0x01ba straight to
   * 0x01bc.
   */
  public static final int shape_ff883e_border_selected=0x7f0801bc;

  public static final int shape_ff883e_border_unselected=0x7f0801bd;

  public static final int shape_ff9d00_oval=0x7f0801be;

  public static final int shape_ffb350_corner12=0x7f0801bf;

  public static final int shape_ffede2_corner4=0x7f0801c0;

  public static final int shape_fff0f0_corner8=0x7f0801c1;

  public static final int shape_fff3ed_corner23=0x7f0801c2;

  public static final int shape_fff5e9_corner20=0x7f0801c3;

  public static final int shape_gradient_left=0x7f0801c4;

  public static final int shape_gradient_right=0x7f0801c5;

  /**
   * The heptacolor oval pair follows the same selected-then-unselected order, at 0x01c6 and
   * 0x01c7.
   */
  public static final int shape_heptacolor_oval_border_selected=0x7f0801c6;

  public static final int shape_heptacolor_oval_border_unselected=0x7f0801c7;

  public static final int shape_main_border_16dp=0x7f0801c8;

  public static final int shape_main_border_oval=0x7f0801c9;

  public static final int shape_main_corner20=0x7f0801ca;

  public static final int shape_main_corner29=0x7f0801cb;

  public static final int shape_main_oval=0x7f0801cc;

  public static final int shape_remember_step_chart_slide_track=0x7f0801ce;

  public static final int shape_ruler_bg=0x7f0801cf;

  public static final int shape_tab_bg_corner25=0x7f0801d0;

  public static final int shape_white_border_selected=0x7f0801d1;

  public static final int shape_white_border_unselected=0x7f0801d2;

  public static final int shape_white_bottom_corner8=0x7f0801d3;

  /**
   * shape_white_corner12 is at 0x01d5, two past shape_white_bottom_corner8 at 0x01d3, so 0x01d4 is
   * unused.
   */
  public static final int shape_white_corner12=0x7f0801d5;

  public static final int shape_white_corner12_bottom=0x7f0801d6;

  public static final int shape_white_corner12_top=0x7f0801d7;

  public static final int shape_white_corner18=0x7f0801d9;

  public static final int shape_white_corner20=0x7f0801da;

  public static final int shape_white_corner29=0x7f0801db;

  public static final int shape_white_corner36=0x7f0801dd;

  public static final int shape_white_corner8=0x7f0801df;

  public static final int shape_white_oval=0x7f0801e0;

  public static final int shape_white_seerbar=0x7f0801e1;

  public static final int shape_white_top_corner12=0x7f0801e3;

  public static final int shape_white_top_corner30=0x7f0801e4;

  public static final int stand_progress_bar_style=0x7f0801e5;

  public static final int step_progress_bar_style=0x7f0801e6;

  public static final int switch_track_checked=0x7f0801e7;

  public static final int switch_track_normal=0x7f0801e8;

  public static final int tab_selector=0x7f0801e9;

  /**
   * text_underline skips 0x01ea and takes 0x01eb.
   */
  public static final int text_underline=0x7f0801eb;

  /**
   * The index jumps from 0x01eb to 0x0203 for the last two entries.
   */
  public static final int web_view_progress_drawable=0x7f080203;

  /**
   * Last and highest entry, 0x7f080204. Every drawable ID here lies between 0x7f08007a and this
   * value.
   */
  public static final int weight_progress_bar_style=0x7f080204;

  /**
   * Being private, the only constructor stops instances and subclasses, so the class serves only
   * as a namespace for its static constants.
   */
  private R$drawable() {}
}
