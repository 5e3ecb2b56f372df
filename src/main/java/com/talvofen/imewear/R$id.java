/*
 * Holds integer id constants in one final class that has no instance state and no methods, so the
 * rest of the program uses it only by reading a field by name. Each field is a public static final
 * int set from a literal, which makes it a compile-time constant. The Java compiler copies the
 * value into every class that reads it, and such a read does not cause this class to be
 * initialized. A changed value therefore reaches a caller only after that caller is compiled
 * again. No field is assigned after its declaration and none depends on another, so the
 * declaration order has no runtime effect beyond the sorted layout.
 */
package com.talvofen.imewear;

/**
 * View id constants for the com.talvofen.imewear package, one static field per id. Every value shown
 * is distinct, so any two names can be told apart with == or as case labels in one switch. Going
 * down the listing, the values rise strictly as the names rise in plain character-code order.
 * Because of that order, uppercase letters sort before the underscore and the underscore sorts
 * before lowercase letters.
 */
public final class R$id {
  /**
   * Smallest value in the listing: 0x7f090047 is 2131296327 in decimal. Every value begins with
   * the byte 0x7f, which is below the sign bit at 0x80, so all ids are positive ints and none
   * equals 0. An int left at its default, or a lookup that returned 0, matches no field here.
   * Because every value is positive, signed and unsigned comparisons between them give the same
   * answer.
   */
  public static final int activity_objectives_ll = 0x7f090047;
  
  /**
   * A name that is a prefix of another sorts first and takes the lower value: add_contact gets
   * 0x7f090049 and add_contact_image gets 0x7f09004a. The value 0x7f090048, between
   * activity_objectives_ll and this field, belongs to no name here, so a switch over these
   * constants sends it to default.
   */
  public static final int add_contact = 0x7f090049;
  
  public static final int add_contact_image = 0x7f09004a;
  
  /**
   * The order is settled at the third character, where 'd' comes before 'v', so add_contact_image
   * (0x7f09004a) precedes this field. The step from 0x4a to 0x4d skips two values, so neighbouring
   * names are not always one apart. Code must therefore take each id by its name and never derive
   * one from another by adding an offset.
   */
  public static final int advance_days = 0x7f09004d;
  
  public static final int alarm_enable_cb = 0x7f09004e;
  
  public static final int alarm_recycler = 0x7f09004f;
  
  public static final int alarm_repeat_tv = 0x7f090050;
  
  public static final int alarm_rl = 0x7f090051;
  
  public static final int alarm_time_tv = 0x7f090052;
  
  public static final int album = 0x7f090053;
  
  /**
   * album (0x7f090053) sorts before this field because 'b' (0x62) is below 'l' (0x6c) at the third
   * character. The four values 0x7f090054 through 0x7f090057 lie between them and match no name
   * listed here.
   */
  public static final int all_day_cb = 0x7f090058;
  
  public static final int all_day_fun_name_tv = 0x7f090059;
  
  /**
   * Comes after all_day_fun_name_tv because the order is decided at the second character, 'l'
   * (0x6c) before 'm' (0x6d); the capital V later in the name plays no part. This field and
   * google_map (0x7f0901d5) are separate constants, so code that must react to either view has to
   * test for both.
   */
  public static final int amapView = 0x7f09005b;
  
  public static final int app_logo_iv = 0x7f090060;
  
  public static final int app_version_tv = 0x7f090061;
  
  public static final int back = 0x7f09006a;
  
  public static final int black_rb = 0x7f090073;
  
  public static final int ble_connecting = 0x7f090074;
  
  public static final int ble_fail = 0x7f090075;
  
  public static final int blue_rb = 0x7f090077;
  
  public static final int bluetooth_connectivity_cl = 0x7f090078;
  
  public static final int bottom_dialog_cancel_btn = 0x7f09007a;
  
  public static final int bottom_dialog_confirm_btn = 0x7f09007b;
  
  public static final int bottom_dialog_container = 0x7f09007c;
  
  public static final int bottom_element_ll = 0x7f09007d;
  
  public static final int bottom_msg_tv_title = 0x7f09007f;
  
  public static final int bottom_week_tv = 0x7f090081;
  
  public static final int brands_cl = 0x7f090086;
  
  /**
   * The uppercase rule with numbers: at the fourth character 'S' is 0x53 and the underscore is
   * 0x5f, so btnStartMock (0x7f09008a) and btnStopMock (0x7f09008b) both come before btn_add
   * (0x7f09008d). Between the two Mock fields the order falls to the sixth character, where 'a'
   * (0x61) comes before 'o' (0x6f).
   */
  public static final int btnStartMock = 0x7f09008a;
  
  public static final int btnStopMock = 0x7f09008b;
  
  /**
   * The value 0x7f09008c, between btnStopMock and this field, has no name. The btn_ names that
   * follow rise to btn_update at 0x7f0900a6 but are not all one apart: btn_bind is 0x7f090090 and
   * btn_confirm is 0x7f090093, so two values between them are unnamed.
   */
  public static final int btn_add = 0x7f09008d;
  
  public static final int btn_add_weight = 0x7f09008e;
  
  public static final int btn_agree = 0x7f09008f;
  
  public static final int btn_bind = 0x7f090090;
  
  public static final int btn_confirm = 0x7f090093;
  
  public static final int btn_continue = 0x7f090094;
  
  public static final int btn_disagree = 0x7f090095;
  
  public static final int btn_diy_dial_confirm = 0x7f090096;
  
  public static final int btn_finish = 0x7f090097;
  
  public static final int btn_lock = 0x7f090098;
  
  public static final int btn_pause = 0x7f090099;
  
  public static final int btn_photo_album = 0x7f09009a;
  
  public static final int btn_presuppose = 0x7f09009b;
  
  public static final int btn_refresh = 0x7f09009c;
  
  public static final int btn_reset = 0x7f09009d;
  
  public static final int btn_scan_qrcode = 0x7f09009e;
  
  public static final int btn_select_all = 0x7f09009f;
  
  public static final int btn_set_target = 0x7f0900a0;
  
  public static final int btn_start_exercise = 0x7f0900a1;
  
  public static final int btn_start_measuring = 0x7f0900a2;
  
  public static final int btn_submit = 0x7f0900a3;
  
  public static final int btn_unbind_device = 0x7f0900a4;
  
  public static final int btn_unlock = 0x7f0900a5;
  
  public static final int btn_update = 0x7f0900a6;
  
  /**
   * Follows btn_update (0x7f0900a6) because the order is decided at the second character, where
   * 't' (0x74) comes before 'u' (0x75). The letters after that position never come into play.
   */
  public static final int but = 0x7f0900a7;
  
  /**
   * c_delete takes 0x7f0900a9 and cancel takes 0x7f0900ad, because after the shared 'c' the
   * underscore (0x5f) sorts below 'a' (0x61). A one-letter stem followed by an underscore
   * therefore lands before every longer name that begins with the same letter followed by a
   * lowercase letter.
   */
  public static final int c_delete = 0x7f0900a9;
  
  public static final int cancel = 0x7f0900ad;
  
  public static final int cb_call = 0x7f0900b1;
  
  /**
   * cb_call is 0x7f0900b1 and this field is 0x7f0900b3, so 0x7f0900b2 is unnamed.
   * cb_steady_lock_screen follows directly at 0x7f0900b4 because "so" sorts before "st".
   */
  public static final int cb_sos = 0x7f0900b3;
  
  public static final int cb_steady_lock_screen = 0x7f0900b4;
  
  public static final int cb_sumbit_log = 0x7f0900b5;
  
  public static final int cb_sumbit_log_ll = 0x7f0900b6;
  
  public static final int chart_view_consumption = 0x7f0900bf;
  
  public static final int chart_view_duration = 0x7f0900c0;
  
  public static final int chart_view_stand = 0x7f0900c1;
  
  public static final int chart_view_step = 0x7f0900c2;
  
  public static final int choose_cb = 0x7f0900c5;
  
  public static final int circle_bar_view = 0x7f0900c7;
  
  /**
   * Opens an unbroken run. The 89 fields from here to cl_weight_range all start with cl_ and take
   * every value from 0x7f0900c9 to 0x7f090121, one apart (0x121 − 0xc9 = 88, plus one). The offset
   * of a name inside the run depends only on which other cl_ names sort before it. cl_add_device +
   * 1 equals cl_average_diastolic_blood_pressure only because those two names are adjacent in this
   * listing, so the run gives no rule to compute ids with.
   */
  public static final int cl_add_device = 0x7f0900c9;
  
  public static final int cl_average_diastolic_blood_pressure = 0x7f0900ca;
  
  public static final int cl_average_systolic_blood_pressure = 0x7f0900cb;
  
  public static final int cl_avg_hour_step = 0x7f0900cc;
  
  public static final int cl_bg = 0x7f0900cd;
  
  public static final int cl_blood_oxygen_range = 0x7f0900ce;
  
  public static final int cl_blood_pressure_desc = 0x7f0900cf;
  
  public static final int cl_bmi_range = 0x7f0900d0;
  
  public static final int cl_body_temperature = 0x7f0900d1;
  
  public static final int cl_bottom = 0x7f0900d2;
  
  public static final int cl_call = 0x7f0900d3;
  
  /**
   * cl_chart (0x7f0900d4) is a prefix of cl_chart_consumption (0x7f0900d5) and so comes right
   * before it. The cl_chart_ fields then follow in letter order of their suffixes: consumption,
   * duration, eye_movements, stand, step.
   */
  public static final int cl_chart = 0x7f0900d4;
  
  public static final int cl_chart_consumption = 0x7f0900d5;
  
  public static final int cl_chart_duration = 0x7f0900d6;
  
  public static final int cl_chart_eye_movements = 0x7f0900d7;
  
  public static final int cl_chart_stand = 0x7f0900d8;
  
  public static final int cl_chart_step = 0x7f0900d9;
  
  public static final int cl_choose_target = 0x7f0900da;
  
  public static final int cl_column_header = 0x7f0900db;
  
  public static final int cl_consumption = 0x7f0900dc;
  
  public static final int cl_count_down = 0x7f0900dd;
  
  public static final int cl_data = 0x7f0900de;
  
  public static final int cl_date = 0x7f0900df;
  
  public static final int cl_day = 0x7f0900e0;
  
  public static final int cl_device_info = 0x7f0900e1;
  
  public static final int cl_device_restart = 0x7f0900e2;
  
  public static final int cl_device_shutdown = 0x7f0900e3;
  
  public static final int cl_dial = 0x7f0900e4;
  
  public static final int cl_dial_details = 0x7f0900e5;
  
  public static final int cl_distance = 0x7f0900e6;
  
  public static final int cl_exercise = 0x7f0900e7;
  
  public static final int cl_exercise_count = 0x7f0900e8;
  
  public static final int cl_exercise_duration = 0x7f0900e9;
  
  public static final int cl_feedback_type = 0x7f0900ea;
  
  public static final int cl_firmware_upgrade = 0x7f0900eb;
  
  public static final int cl_foot = 0x7f0900ec;
  
  public static final int cl_function_desc = 0x7f0900ed;
  
  public static final int cl_get_started_quickly = 0x7f0900ee;
  
  public static final int cl_head = 0x7f0900ef;
  
  public static final int cl_heart_rate_desc = 0x7f0900f0;
  
  public static final int cl_install = 0x7f0900f1;
  
  public static final int cl_item = 0x7f0900f2;
  
  public static final int cl_map = 0x7f0900f3;
  
  public static final int cl_maximum_blood_oxygen_title = 0x7f0900f4;
  
  public static final int cl_maximum_body_temperature_title = 0x7f0900f5;
  
  public static final int cl_maximum_diastolic_blood_pressure = 0x7f0900f6;
  
  public static final int cl_maximum_systolic_blood_pressure = 0x7f0900f7;
  
  public static final int cl_metering_system = 0x7f0900f8;
  
  public static final int cl_minimum_blood_oxygen_title = 0x7f0900f9;
  
  public static final int cl_minimum_body_temperature_title = 0x7f0900fa;
  
  public static final int cl_minimum_diastolic_blood_pressure = 0x7f0900fb;
  
  public static final int cl_minimum_systolic_blood_pressure = 0x7f0900fc;
  
  public static final int cl_no_data = 0x7f0900fd;
  
  public static final int cl_pause = 0x7f0900fe;
  
  public static final int cl_permission = 0x7f0900ff;
  
  public static final int cl_restore_factory = 0x7f090100;
  
  public static final int cl_set_init_weight = 0x7f090101;
  
  public static final int cl_set_target = 0x7f090102;
  
  public static final int cl_set_target_weight = 0x7f090103;
  
  public static final int cl_set_unit = 0x7f090104;
  
  public static final int cl_show_consumption = 0x7f090105;
  
  public static final int cl_show_device = 0x7f090106;
  
  public static final int cl_show_duration = 0x7f090107;
  
  public static final int cl_show_stand = 0x7f090108;
  
  public static final int cl_show_step = 0x7f090109;
  
  public static final int cl_stand = 0x7f09010a;
  
  public static final int cl_step = 0x7f09010b;
  
  public static final int cl_step_count_instructions = 0x7f09010c;
  
  public static final int cl_step_counting_principle_introduce = 0x7f09010d;
  
  public static final int cl_step_distance = 0x7f09010e;
  
  public static final int cl_stop = 0x7f09010f;
  
  public static final int cl_summary = 0x7f090110;
  
  public static final int cl_tab = 0x7f090111;
  
  public static final int cl_target_progress = 0x7f090112;
  
  public static final int cl_target_proress = 0x7f090113;
  
  public static final int cl_temperature_unit = 0x7f090114;
  
  public static final int cl_time = 0x7f090115;
  
  public static final int cl_today_step = 0x7f090116;
  
  public static final int cl_total_data = 0x7f090117;
  
  public static final int cl_update = 0x7f090118;
  
  public static final int cl_upgrade_progressbar = 0x7f090119;
  
  public static final int cl_user_info = 0x7f09011a;
  
  public static final int cl_value = 0x7f09011b;
  
  public static final int cl_wallet = 0x7f09011c;
  
  public static final int cl_wearable_device_step_count_inaccurate = 0x7f09011d;
  
  public static final int cl_week_month = 0x7f09011e;
  
  public static final int cl_weight = 0x7f09011f;
  
  public static final int cl_weight_progress = 0x7f090120;
  
  public static final int cl_weight_range = 0x7f090121;
  
  /**
   * cl_weight_range ends the cl_ run at 0x7f090121 and this field starts at 0x7f090128, which
   * leaves the six values 0x7f090122 through 0x7f090127 unnamed. "cl_" sorts before "co" because
   * 'l' (0x6c) is below 'o' (0x6f).
   */
  public static final int color_picker_view = 0x7f090128;
  
  public static final int color_tv = 0x7f090129;
  
  public static final int color_view = 0x7f09012a;
  
  public static final int consumption_tv = 0x7f090131;
  
  public static final int contact_cl = 0x7f090132;
  
  public static final int container_view = 0x7f090134;
  
  public static final int content_tv = 0x7f090138;
  
  public static final int daily_consumption = 0x7f090148;
  
  public static final int daily_standing = 0x7f090149;
  
  /**
   * data1_rb through data6_rb take 0x7f09014b to 0x7f090150 in digit order, since the digits '1'
   * to '6' are 0x31 to 0x36. In this listing data1_rb + (k − 1) equals the field for digit k, for
   * k from 1 to 6. For example, data1_rb + 3 is 0x7f09014e, which is data4_rb. That relation holds
   * only inside these six fields.
   */
  public static final int data1_rb = 0x7f09014b;
  
  public static final int data2_rb = 0x7f09014c;
  
  public static final int data3_rb = 0x7f09014d;
  
  public static final int data4_rb = 0x7f09014e;
  
  public static final int data5_rb = 0x7f09014f;
  
  public static final int data6_rb = 0x7f090150;
  
  public static final int day_choose_ll = 0x7f090153;
  
  public static final int day_seek_bar = 0x7f090154;
  
  public static final int delete_btn = 0x7f090159;
  
  public static final int describe_image = 0x7f09015c;
  
  public static final int describe_list = 0x7f09015d;
  
  public static final int description = 0x7f09015e;
  
  public static final int detail = 0x7f090164;
  
  /**
   * The three device_dial_preview_img fields are consecutive, 0x7f090165 to 0x7f090167.
   * dial_preview_img1 is a separate constant at 0x7f09016a that sorts under "di", so it does not
   * continue that sequence.
   */
  public static final int device_dial_preview_img1 = 0x7f090165;
  
  public static final int device_dial_preview_img2 = 0x7f090166;
  
  public static final int device_dial_preview_img3 = 0x7f090167;
  
  public static final int dial_iv = 0x7f090168;
  
  public static final int dial_ll = 0x7f090169;
  
  public static final int dial_preview_img1 = 0x7f09016a;
  
  public static final int dial_rv = 0x7f09016b;
  
  public static final int dial_style_list_recycler = 0x7f09016c;
  
  /**
   * The diy_element_ fields rise by suffix: cl (0x7f090175), include (0x7f090176), include_ll
   * (0x7f090177), ll (0x7f090178). include is a prefix of include_ll, so it comes first, and "i"
   * sorts before "l".
   */
  public static final int diy_element_cl = 0x7f090175;
  
  public static final int diy_element_include = 0x7f090176;
  
  public static final int diy_element_include_ll = 0x7f090177;
  
  public static final int diy_element_ll = 0x7f090178;
  
  public static final int diy_preview_cl = 0x7f090179;
  
  public static final int diy_sc = 0x7f09017a;
  
  public static final int download_number_tv = 0x7f09017b;
  
  public static final int drink_water_reminder = 0x7f090184;
  
  public static final int drink_water_reminder_cb = 0x7f090185;
  
  public static final int drink_water_reminder_ll = 0x7f090186;
  
  public static final int drink_water_reminder_title = 0x7f090187;
  
  public static final int edit_content = 0x7f09018e;
  
  public static final int end_time = 0x7f090195;
  
  public static final int end_time_rl = 0x7f090196;
  
  public static final int end_time_tv = 0x7f090197;
  
  public static final int exegesis = 0x7f09019b;
  
  public static final int exercise_go_cl = 0x7f09019c;
  
  public static final int exercise_go_ib = 0x7f09019d;
  
  public static final int exercise_setting_ib = 0x7f09019e;
  
  public static final int exercise_target_ib = 0x7f09019f;
  
  public static final int expandable_list_view = 0x7f0901a2;
  
  /**
   * expandable_list_view (0x7f0901a2) comes before this group because "expa" sorts below "expe".
   * Inside the group the suffixes run advance_days_rl, advance_days_tv, reminders_cb,
   * reminders_ll, reminders_rl, reminders_time_rl, reminders_time_tv. reminders_rl precedes
   * reminders_time_rl because 'r' (0x72) is below 't' (0x74).
   */
  public static final int expected_menstrual_advance_days_rl = 0x7f0901a4;
  
  public static final int expected_menstrual_advance_days_tv = 0x7f0901a5;
  
  public static final int expected_menstrual_reminders_cb = 0x7f0901a6;
  
  public static final int expected_menstrual_reminders_ll = 0x7f0901a7;
  
  public static final int expected_menstrual_reminders_rl = 0x7f0901a8;
  
  public static final int expected_menstrual_reminders_time_rl = 0x7f0901a9;
  
  public static final int expected_menstrual_reminders_time_tv = 0x7f0901aa;
  
  public static final int explain = 0x7f0901ab;
  
  public static final int feature_description_iv = 0x7f0901ad;
  
  public static final int feature_description_list = 0x7f0901ae;
  
  public static final int feedback_type = 0x7f0901af;
  
  public static final int fiv = 0x7f0901be;
  
  public static final int flex_layout_day = 0x7f0901c1;
  
  public static final int fun_mode_name_tv = 0x7f0901ce;
  
  public static final int get_started_quickly_iv = 0x7f0901cf;
  
  public static final int get_started_quickly_list = 0x7f0901d0;
  
  public static final int google_map = 0x7f0901d5;
  
  public static final int gps_view = 0x7f0901d6;
  
  public static final int grant_application_self_start_permission = 0x7f0901d7;
  
  public static final int grant_results = 0x7f0901d8;
  
  public static final int gratis_tv = 0x7f0901db;
  
  public static final int green_rb = 0x7f0901dc;
  
  public static final int guidance_content = 0x7f0901e0;
  
  public static final int head = 0x7f0901e1;
  
  public static final int head_view_line = 0x7f0901e2;
  
  public static final int heart_rate_assist_cb = 0x7f0901e4;
  
  public static final int heart_rate_assist_rl = 0x7f0901e5;
  
  public static final int heart_rate_assist_view = 0x7f0901e6;
  
  public static final int heart_rate_chart_view = 0x7f0901e7;
  
  /**
   * The colour-named _rb fields are scattered across the range, from black_rb at 0x7f090073 to
   * yellow_rb at 0x7f09060d, with this one at 0x7f0901e8, because each sorts by its own leading
   * letters. A colour choice therefore has to be matched to its id one name at a time, for example
   * in a switch, rather than by an index.
   */
  public static final int heptacolor_rb = 0x7f0901e8;
  
  public static final int home_more_fun_img = 0x7f0901ed;
  
  /**
   * ib_more (0x7f0901f3) and ib_my_location (0x7f0901f4) are adjacent because 'o' (0x6f) sorts
   * below 'y' (0x79). my_location_ib, further down at 0x7f09031c, is a different constant with a
   * different value, so the two are not interchangeable.
   */
  public static final int ib_more = 0x7f0901f3;
  
  public static final int ib_my_location = 0x7f0901f4;
  
  public static final int ib_setting = 0x7f0901f5;
  
  /**
   * ic_heart_rate_max (0x7f0901f6) and iv_heart_rate_min (0x7f090248) share most of their names
   * but differ in the second character. They sit 82 values apart, in separate blocks, and neither
   * can be reached from the other by arithmetic.
   */
  public static final int ic_heart_rate_max = 0x7f0901f6;
  
  public static final int ic_no_dial_data = 0x7f0901f7;
  
  public static final int image = 0x7f0901fe;
  
  public static final int include = 0x7f090207;
  
  public static final int include_gps = 0x7f090208;
  
  public static final int install_progressBar = 0x7f09020c;
  
  public static final int introduce = 0x7f09020d;
  
  /**
   * Sorts before iv_app_logo (0x7f090217) because at the second character 't' (0x74) is below 'v'
   * (0x76). The values 0x7f090213 through 0x7f090216 between them are unnamed.
   */
  public static final int itme_scan = 0x7f090212;
  
  /**
   * Starts the iv_ block. The fields from here to iv_battery fill 0x7f090217 to 0x7f090220 without
   * a gap. 0x7f090221 is then skipped, so iv_blood_oxygen_high takes 0x7f090222.
   */
  public static final int iv_app_logo = 0x7f090217;
  
  public static final int iv_arrow = 0x7f090218;
  
  public static final int iv_avatar = 0x7f090219;
  
  public static final int iv_avg_blood_oxygen = 0x7f09021a;
  
  public static final int iv_avg_body_temperature = 0x7f09021b;
  
  public static final int iv_avg_diastolic_blood_pressure = 0x7f09021c;
  
  public static final int iv_avg_heart_rate = 0x7f09021d;
  
  public static final int iv_avg_systolic_blood_pressure = 0x7f09021e;
  
  public static final int iv_back = 0x7f09021f;
  
  public static final int iv_battery = 0x7f090220;
  
  public static final int iv_blood_oxygen_high = 0x7f090222;
  
  public static final int iv_blood_oxygen_low = 0x7f090223;
  
  public static final int iv_blood_oxygen_range = 0x7f090224;
  
  public static final int iv_bmi_range = 0x7f090225;
  
  public static final int iv_body_temperature = 0x7f090226;
  
  public static final int iv_body_temperature_high = 0x7f090227;
  
  public static final int iv_body_temperature_low = 0x7f090228;
  
  public static final int iv_call = 0x7f090229;
  
  public static final int iv_chart_consumption = 0x7f09022a;
  
  public static final int iv_chart_duration = 0x7f09022b;
  
  public static final int iv_chart_stand = 0x7f09022c;
  
  public static final int iv_chart_step = 0x7f09022d;
  
  public static final int iv_connect_anim = 0x7f09022e;
  
  public static final int iv_connect_state = 0x7f09022f;
  
  public static final int iv_connecting = 0x7f090230;
  
  public static final int iv_data_sources = 0x7f090231;
  
  public static final int iv_day = 0x7f090232;
  
  public static final int iv_deep_sleep_duration = 0x7f090233;
  
  public static final int iv_delete = 0x7f090234;
  
  public static final int iv_device_bg = 0x7f090235;
  
  public static final int iv_device_info = 0x7f090236;
  
  public static final int iv_device_preview = 0x7f090237;
  
  public static final int iv_device_restart = 0x7f090238;
  
  public static final int iv_device_shutdown = 0x7f090239;
  
  public static final int iv_device_state = 0x7f09023a;
  
  public static final int iv_device_upgrade_up_arrow = 0x7f09023b;
  
  public static final int iv_dial_store = 0x7f09023c;
  
  public static final int iv_distance = 0x7f09023d;
  
  public static final int iv_down = 0x7f09023e;
  
  public static final int iv_end_time = 0x7f09023f;
  
  public static final int iv_equals = 0x7f090240;
  
  public static final int iv_eye_movements_duration = 0x7f090241;
  
  public static final int iv_feedback_type = 0x7f090242;
  
  public static final int iv_female = 0x7f090243;
  
  public static final int iv_firmware_upgrade = 0x7f090244;
  
  public static final int iv_func_logo = 0x7f090245;
  
  public static final int iv_func_res = 0x7f090246;
  
  public static final int iv_get_device_config = 0x7f090247;
  
  public static final int iv_heart_rate_min = 0x7f090248;
  
  public static final int iv_heart_rate_range = 0x7f090249;
  
  public static final int iv_light_sleep_duration = 0x7f09024a;
  
  public static final int iv_logo = 0x7f09024b;
  
  public static final int iv_male = 0x7f09024c;
  
  public static final int iv_map_default = 0x7f09024d;
  
  public static final int iv_max_diastolic_blood_pressure = 0x7f09024e;
  
  public static final int iv_max_systolic_blood_pressure = 0x7f09024f;
  
  public static final int iv_min_diastolic_blood_pressure = 0x7f090250;
  
  public static final int iv_min_systolic_blood_pressure = 0x7f090251;
  
  public static final int iv_phone = 0x7f090252;
  
  public static final int iv_photo = 0x7f090253;
  
  public static final int iv_restore_factory = 0x7f090257;
  
  public static final int iv_restore_factory_arrow = 0x7f090258;
  
  /**
   * iv_right_arrow1, 2 and 3 take 0x7f090259, 0x7f09025a and 0x7f09025b in digit order.
   * iv_restore_factory_arrow (0x7f090258) precedes them because "res" sorts below "rig".
   */
  public static final int iv_right_arrow1 = 0x7f090259;
  
  public static final int iv_right_arrow2 = 0x7f09025a;
  
  public static final int iv_right_arrow3 = 0x7f09025b;
  
  public static final int iv_scan_device_anim = 0x7f09025c;
  
  public static final int iv_set_parameters = 0x7f09025d;
  
  public static final int iv_sleep_duration = 0x7f09025e;
  
  public static final int iv_start_connect_device = 0x7f09025f;
  
  public static final int iv_start_time = 0x7f090260;
  
  public static final int iv_step_consumption = 0x7f090261;
  
  public static final int iv_step_distance = 0x7f090262;
  
  public static final int iv_sync_device_data = 0x7f090263;
  
  public static final int iv_today = 0x7f090264;
  
  public static final int iv_update_bg = 0x7f090265;
  
  public static final int iv_user_avatar = 0x7f090266;
  
  public static final int iv_watch_exercise = 0x7f090267;
  
  public static final int iv_weight_range = 0x7f090268;
  
  public static final int last_menstrual_start_date = 0x7f09026c;
  
  public static final int last_menstrual_start_date_rl = 0x7f09026d;
  
  public static final int last_menstrual_start_date_tv = 0x7f09026e;
  
  public static final int line = 0x7f090277;
  
  public static final int ll_avatar = 0x7f09027d;
  
  public static final int ll_avg_weight = 0x7f09027e;
  
  public static final int ll_backend_protection = 0x7f09027f;
  
  public static final int ll_birthday = 0x7f090280;
  
  public static final int ll_bmi = 0x7f090281;
  
  public static final int ll_bmi_desc = 0x7f090282;
  
  public static final int ll_bmi_referential = 0x7f090283;
  
  public static final int ll_bottom = 0x7f090284;
  
  public static final int ll_calories = 0x7f090285;
  
  public static final int ll_chart = 0x7f090286;
  
  public static final int ll_check_update = 0x7f090287;
  
  public static final int ll_choose = 0x7f090288;
  
  /**
   * ll_choose_value (0x7f090289) is a prefix of the next name, so it takes the lower value and
   * ll_choose_valueue follows at 0x7f09028a. The two are distinct constants, and each view must be
   * looked up with its own.
   */
  public static final int ll_choose_value = 0x7f090289;
  
  public static final int ll_choose_valueue = 0x7f09028a;
  
  public static final int ll_consumption = 0x7f09028b;
  
  public static final int ll_data = 0x7f09028c;
  
  public static final int ll_day = 0x7f09028d;
  
  public static final int ll_device_info = 0x7f09028e;
  
  public static final int ll_device_state = 0x7f09028f;
  
  public static final int ll_exercise_duration = 0x7f090290;
  
  public static final int ll_faq = 0x7f090291;
  
  public static final int ll_feedback_suggestions = 0x7f090292;
  
  public static final int ll_female = 0x7f090293;
  
  public static final int ll_func = 0x7f090294;
  
  public static final int ll_have_exercise_record = 0x7f090295;
  
  public static final int ll_header = 0x7f090296;
  
  public static final int ll_heart_rate = 0x7f090297;
  
  public static final int ll_height = 0x7f090298;
  
  public static final int ll_latest_version = 0x7f090299;
  
  public static final int ll_load_complete = 0x7f09029a;
  
  public static final int ll_male = 0x7f09029b;
  
  public static final int ll_mild_range = 0x7f09029c;
  
  public static final int ll_moderate_range = 0x7f09029d;
  
  public static final int ll_more = 0x7f09029e;
  
  public static final int ll_new_version = 0x7f09029f;
  
  public static final int ll_nickname = 0x7f0902a0;
  
  public static final int ll_no_exercise_record = 0x7f0902a1;
  
  public static final int ll_normal_high_values_range = 0x7f0902a2;
  
  public static final int ll_normal_range = 0x7f0902a3;
  
  public static final int ll_pace = 0x7f0902a4;
  
  /**
   * ll_pace is 0x7f0902a4 and this field is 0x7f0902a6, so 0x7f0902a5 is unnamed. "pa" sorts
   * before "pr" because 'a' is below 'r'.
   */
  public static final int ll_privacy_policy = 0x7f0902a6;
  
  public static final int ll_progress = 0x7f0902a7;
  
  public static final int ll_range = 0x7f0902a8;
  
  public static final int ll_restore_factory = 0x7f0902a9;
  
  public static final int ll_ruler = 0x7f0902aa;
  
  public static final int ll_setting = 0x7f0902ab;
  
  public static final int ll_severe_range = 0x7f0902ac;
  
  public static final int ll_sex = 0x7f0902ad;
  
  public static final int ll_sport_duration = 0x7f0902ae;
  
  public static final int ll_stand = 0x7f0902af;
  
  public static final int ll_step = 0x7f0902b0;
  
  public static final int ll_system_features = 0x7f0902b1;
  
  public static final int ll_system_permission = 0x7f0902b2;
  
  public static final int ll_today = 0x7f0902b3;
  
  public static final int ll_top = 0x7f0902b4;
  
  public static final int ll_user_agree = 0x7f0902b5;
  
  public static final int ll_weight = 0x7f0902b6;
  
  public static final int ll_weight_desc = 0x7f0902b7;
  
  public static final int ll_weight_diff = 0x7f0902b8;
  
  /**
   * Follows ll_weight_diff (0x7f0902b8) because at the third character the underscore (0x5f) sorts
   * below 'l' (0x6c). It is a separate constant from ll_data (0x7f09028c), 46 values lower, so the
   * two names must not be swapped.
   */
  public static final int lll_data = 0x7f0902ba;
  
  public static final int loading_layout = 0x7f0902bc;
  
  public static final int loop_view = 0x7f0902bd;
  
  /**
   * The lunch_break fields run from 0x7f0902be to 0x7f0902c6 without a gap. The bare name comes
   * first, then the suffixes in letter order: check, end_time, end_time_rl, end_time_tv, ll,
   * start_time, start_time_rl, start_time_tv. "end" sorts below "ll", which sorts below "start".
   */
  public static final int lunch_break = 0x7f0902be;
  
  public static final int lunch_break_check = 0x7f0902bf;
  
  public static final int lunch_break_end_time = 0x7f0902c0;
  
  public static final int lunch_break_end_time_rl = 0x7f0902c1;
  
  public static final int lunch_break_end_time_tv = 0x7f0902c2;
  
  public static final int lunch_break_ll = 0x7f0902c3;
  
  public static final int lunch_break_start_time = 0x7f0902c4;
  
  public static final int lunch_break_start_time_rl = 0x7f0902c5;
  
  public static final int lunch_break_start_time_tv = 0x7f0902c6;
  
  public static final int lv_problem = 0x7f0902c7;
  
  /**
   * The largest gap near here: main_container is 0x7f0902ca and menstrual_cycle is 0x7f0902e4, so
   * the 25 values 0x7f0902cb through 0x7f0902e3 match no name. An id such as 0x7f0902d0 reaching a
   * switch over these constants falls to default.
   */
  public static final int main_container = 0x7f0902ca;
  
  public static final int menstrual_cycle = 0x7f0902e4;
  
  public static final int menstrual_cycle_rl = 0x7f0902e5;
  
  public static final int menstrual_cycle_tv = 0x7f0902e6;
  
  public static final int menstrual_day_num_rl = 0x7f0902e7;
  
  public static final int menstrual_day_num_tv = 0x7f0902e8;
  
  public static final int menstrual_days = 0x7f0902e9;
  
  public static final int menstrual_period_reminder_title = 0x7f0902ea;
  
  public static final int menstrual_reminder_cb = 0x7f0902eb;
  
  public static final int message_iv = 0x7f0902ef;
  
  public static final int message_name_tv = 0x7f0902f0;
  
  public static final int message_push_call_cb = 0x7f0902f1;
  
  public static final int message_push_hint_tv = 0x7f0902f2;
  
  public static final int mine_title_cl = 0x7f0902f5;
  
  public static final int mobile_phone_brand = 0x7f0902f7;
  
  public static final int month_barchart_view = 0x7f0902f9;
  
  public static final int month_seek_bar = 0x7f0902ff;
  
  /**
   * Holds 0x7f09031c, while ib_my_location holds 0x7f0901f4. Reordering the words in a name gives
   * a different field with its own value.
   */
  public static final int my_location_ib = 0x7f09031c;
  
  public static final int name = 0x7f09031d;
  
  /**
   * name (0x7f09031d) is a prefix of name_tv (0x7f09031e) and so takes the lower value. tv_name at
   * 0x7f09054d is a third, unrelated constant.
   */
  public static final int name_tv = 0x7f09031e;
  
  public static final int nested_scroll_view = 0x7f090326;
  
  public static final int no_contact_found = 0x7f09032c;
  
  public static final int one_click_activation = 0x7f090337;
  
  public static final int one_click_switch = 0x7f090338;
  
  public static final int one_click_switch_tv = 0x7f090339;
  
  public static final int open_cb = 0x7f09033a;
  
  public static final int orange_rb = 0x7f09034d;
  
  public static final int other_brands = 0x7f09034e;
  
  public static final int parameter_ll = 0x7f090355;
  
  public static final int pb_point = 0x7f09035d;
  
  public static final int pb_update = 0x7f09035e;
  
  public static final int pending_permissions = 0x7f090360;
  
  public static final int pending_permissions_list_view = 0x7f090361;
  
  public static final int permissions_enabled = 0x7f090364;
  
  public static final int permissions_enabled_list_view = 0x7f090365;
  
  public static final int phone_contacts_rv = 0x7f090366;
  
  public static final int photograph = 0x7f090367;
  
  public static final int pick_rb = 0x7f090368;
  
  public static final int preview_bg = 0x7f09036d;
  
  public static final int preview_view = 0x7f09036f;
  
  public static final int price_tv = 0x7f090370;
  
  /**
   * progressBar (0x7f090372) comes before progress_bar (0x7f090373) because 'B' (0x42) sorts below
   * the underscore (0x5f). Java names are case-sensitive, so the two are different fields with
   * different values.
   */
  public static final int progressBar = 0x7f090372;
  
  public static final int progress_bar = 0x7f090373;
  
  public static final int prompt_tv = 0x7f090376;
  
  public static final int purple_rb = 0x7f090387;
  
  public static final int purpose = 0x7f090388;
  
  public static final int qr_code = 0x7f090389;
  
  public static final int qr_code_view = 0x7f09038a;
  
  public static final int range_chart_view = 0x7f09038c;
  
  /**
   * The seven rb_ fields from rb_cycling to rb_walk take 0x7f09038e through 0x7f090394 without a
   * gap, in the letter order of their suffixes: cycling, device, exercise, main, mine, running,
   * walk. "main" precedes "mine" because 'a' is below 'i'.
   */
  public static final int rb_cycling = 0x7f09038e;
  
  public static final int rb_device = 0x7f09038f;
  
  public static final int rb_exercise = 0x7f090390;
  
  public static final int rb_main = 0x7f090391;
  
  public static final int rb_mine = 0x7f090392;
  
  public static final int rb_running = 0x7f090393;
  
  public static final int rb_walk = 0x7f090394;
  
  public static final int receivables_qr_code_iv = 0x7f090395;
  
  public static final int receivables_qr_code_ll = 0x7f090396;
  
  public static final int recommend_dial_rv = 0x7f090397;
  
  public static final int recycler = 0x7f090399;
  
  public static final int red_rb = 0x7f09039b;
  
  public static final int refresh_layout = 0x7f09039c;
  
  public static final int remind_later_cb = 0x7f09039d;
  
  public static final int remind_later_rl = 0x7f09039e;
  
  /**
   * The reminder_expected_ovulation fields take 0x7f09039f through 0x7f0903a7 without a gap. The
   * suffix order is advance_days, advance_days_rl, advance_days_tv, cb, ll, rl, time, time_rl,
   * time_tv, so the two _rl fields hold different values: 0x7f0903a0 and 0x7f0903a4.
   */
  public static final int reminder_expected_ovulation_advance_days = 0x7f09039f;
  
  public static final int reminder_expected_ovulation_advance_days_rl = 0x7f0903a0;
  
  public static final int reminder_expected_ovulation_advance_days_tv = 0x7f0903a1;
  
  public static final int reminder_expected_ovulation_cb = 0x7f0903a2;
  
  public static final int reminder_expected_ovulation_ll = 0x7f0903a3;
  
  public static final int reminder_expected_ovulation_rl = 0x7f0903a4;
  
  public static final int reminder_expected_ovulation_time = 0x7f0903a5;
  
  public static final int reminder_expected_ovulation_time_rl = 0x7f0903a6;
  
  public static final int reminder_expected_ovulation_time_tv = 0x7f0903a7;
  
  public static final int reminder_mode_iv = 0x7f0903a8;
  
  public static final int reminder_mode_rl = 0x7f0903a9;
  
  public static final int reminder_mode_tv = 0x7f0903aa;
  
  public static final int reminder_time = 0x7f0903ab;
  
  public static final int repeat_cycle_ll = 0x7f0903ac;
  
  public static final int retry = 0x7f0903ae;
  
  public static final int rg_tab = 0x7f0903b0;
  
  public static final int right_arrow = 0x7f0903b3;
  
  public static final int right_bottom_iv = 0x7f0903b4;
  
  public static final int right_bottom_value_tv = 0x7f0903b5;
  
  public static final int right_top_iv = 0x7f0903b8;
  
  public static final int right_top_value_tv = 0x7f0903b9;
  
  public static final int ringtone_index_iv = 0x7f0903ba;
  
  public static final int ringtone_index_rl = 0x7f0903bb;
  
  public static final int ringtone_index_tv = 0x7f0903bc;
  
  public static final int rl_all_day_switch = 0x7f0903bd;
  
  public static final int rotate = 0x7f0903c1;
  
  /**
   * Comes right before rv_calendar (0x7f0903c9) because at the second character 'u' (0x75) is
   * below 'v' (0x76). The capital V inside the name has no effect on its place.
   */
  public static final int rulerView = 0x7f0903c8;
  
  public static final int rv_calendar = 0x7f0903c9;
  
  public static final int rv_contact = 0x7f0903ca;
  
  public static final int rv_day = 0x7f0903cb;
  
  public static final int rv_feature_management = 0x7f0903cc;
  
  public static final int rv_func_list = 0x7f0903cd;
  
  public static final int rv_message_push_list = 0x7f0903ce;
  
  public static final int rv_period = 0x7f0903cf;
  
  public static final int rv_photos = 0x7f0903d0;
  
  public static final int rv_record = 0x7f0903d1;
  
  public static final int rv_wallet_list = 0x7f0903d3;
  
  public static final int rv_week_clover = 0x7f0903d4;
  
  public static final int scan_button = 0x7f0903db;
  
  public static final int scan_device_recycler_view = 0x7f0903dc;
  
  public static final int scan_results = 0x7f0903dd;
  
  public static final int scanning_status = 0x7f0903de;
  
  public static final int scroll_view = 0x7f0903e4;
  
  public static final int search = 0x7f0903e6;
  
  public static final int search_et = 0x7f0903ec;
  
  public static final int search_tv = 0x7f0903f1;
  
  public static final int sedentary_remind_cb = 0x7f0903f4;
  
  public static final int sedentary_remind_ll = 0x7f0903f5;
  
  public static final int select_character_color_rb = 0x7f0903f6;
  
  /**
   * select_loop1 (0x7f0903f9) and select_loop2 (0x7f0903fa) precede select_loop_container
   * (0x7f0903fb) because the digits 0x31 and 0x32 sort below the underscore at 0x5f.
   */
  public static final int select_loop1 = 0x7f0903f9;
  
  public static final int select_loop2 = 0x7f0903fa;
  
  public static final int select_loop_container = 0x7f0903fb;
  
  public static final int selector_dialog = 0x7f0903fe;
  
  public static final int self_starting = 0x7f0903ff;
  
  public static final int side_bar = 0x7f090406;
  
  /**
   * The single_select_loop digit fields follow letter order, not the order of magnitude: hundred
   * 0x7f090409, individual 0x7f09040a, ten 0x7f09040b, thousand 0x7f09040c. Code that walks the
   * digit positions from lowest to highest has to list the four names in its own order rather than
   * step through the values.
   */
  public static final int single_select_loop = 0x7f090408;
  
  public static final int single_select_loop_hundred = 0x7f090409;
  
  public static final int single_select_loop_individual = 0x7f09040a;
  
  public static final int single_select_loop_ten = 0x7f09040b;
  
  public static final int single_select_loop_thousand = 0x7f09040c;
  
  public static final int size_tv = 0x7f09040d;
  
  public static final int sl_gps = 0x7f090410;
  
  public static final int sleep_chart_view = 0x7f090411;
  
  public static final int standing_tv = 0x7f090427;
  
  public static final int start_time = 0x7f09042c;
  
  public static final int start_time_rl = 0x7f09042d;
  
  public static final int start_time_tv = 0x7f09042e;
  
  public static final int startup_manager = 0x7f09042f;
  
  public static final int status_tv = 0x7f090435;
  
  public static final int step_threshold = 0x7f090436;
  
  public static final int step_threshold_rl = 0x7f090437;
  
  public static final int step_threshold_tv = 0x7f090438;
  
  public static final int style_tv_title = 0x7f09043c;
  
  public static final int submit = 0x7f09043e;
  
  public static final int synchronize_watch_data_cl = 0x7f090442;
  
  /**
   * tab_layout (0x7f090444) comes before tabs (0x7f090445) because the underscore (0x5f) sorts
   * below 's' (0x73) at the fourth character.
   */
  public static final int tab_layout = 0x7f090444;
  
  public static final int tabs = 0x7f090445;
  
  public static final int target_progress_bar = 0x7f090453;
  
  public static final int tel_tv = 0x7f090454;
  
  public static final int time_bottom_content_cl = 0x7f09046a;
  
  public static final int time_bottom_content_tv = 0x7f09046b;
  
  public static final int time_character_color_view_line = 0x7f09046c;
  
  public static final int time_interval = 0x7f09046d;
  
  public static final int time_interval_rl = 0x7f09046e;
  
  public static final int time_interval_tv = 0x7f09046f;
  
  public static final int time_interval_view = 0x7f090470;
  
  public static final int time_text_color_tv_title = 0x7f090471;
  
  public static final int time_top_content_cl = 0x7f090472;
  
  public static final int time_top_content_cl_view_line = 0x7f090473;
  
  public static final int time_top_content_tv = 0x7f090474;
  
  public static final int time_tv = 0x7f090475;
  
  public static final int title = 0x7f090477;
  
  public static final int title_name = 0x7f09047e;
  
  public static final int today_barchart_view = 0x7f090481;
  
  public static final int top_element_cl = 0x7f090487;
  
  public static final int top_week_tv = 0x7f09048a;
  
  /**
   * Opens the tv_ block, which rises from 0x7f09049a here to tv_why_not_found_device at
   * 0x7f0905c1. Its values are not all one apart; for example, 0x7f0904a1 between tv_app_version
   * and tv_average_blood_oxygen is unnamed.
   */
  public static final int tv_about = 0x7f09049a;
  
  public static final int tv_about_exercise = 0x7f09049b;
  
  public static final int tv_about_exercise_desc = 0x7f09049c;
  
  public static final int tv_add_device = 0x7f09049d;
  
  public static final int tv_agreement_tips = 0x7f09049e;
  
  public static final int tv_app_name = 0x7f09049f;
  
  public static final int tv_app_version = 0x7f0904a0;
  
  /**
   * The tv_average_ fields (from 0x7f0904a2) all come before tv_avg (0x7f0904ae) because at the
   * fourth letter of that word 'e' (0x65) is below 'g' (0x67). tv_avg is then a prefix of
   * tv_avg_bmi, which follows at 0x7f0904af.
   */
  public static final int tv_average_blood_oxygen = 0x7f0904a2;
  
  public static final int tv_average_blood_oxygen_logo = 0x7f0904a3;
  
  public static final int tv_average_blood_oxygen_title = 0x7f0904a4;
  
  public static final int tv_average_body_temperature = 0x7f0904a5;
  
  public static final int tv_average_body_temperature_logo = 0x7f0904a6;
  
  public static final int tv_average_body_temperature_title = 0x7f0904a7;
  
  public static final int tv_average_body_temperature_unit = 0x7f0904a8;
  
  public static final int tv_average_diastolic_blood_pressure = 0x7f0904a9;
  
  public static final int tv_average_diastolic_blood_pressure_logo = 0x7f0904aa;
  
  public static final int tv_average_diastolic_blood_pressure_title = 0x7f0904ab;
  
  public static final int tv_average_systolic_blood_pressure = 0x7f0904ac;
  
  public static final int tv_average_systolic_blood_pressure_title = 0x7f0904ad;
  
  public static final int tv_avg = 0x7f0904ae;
  
  public static final int tv_avg_bmi = 0x7f0904af;
  
  public static final int tv_avg_heart_rate = 0x7f0904b0;
  
  public static final int tv_avg_heart_rate_logo = 0x7f0904b1;
  
  public static final int tv_avg_heart_rate_title = 0x7f0904b2;
  
  public static final int tv_avg_hr = 0x7f0904b3;
  
  public static final int tv_avg_step = 0x7f0904b4;
  
  public static final int tv_avg_weight = 0x7f0904b5;
  
  public static final int tv_avg_weight_bmi = 0x7f0904b6;
  
  public static final int tv_avg_weight_status = 0x7f0904b7;
  
  public static final int tv_battery = 0x7f0904b8;
  
  public static final int tv_birthday = 0x7f0904b9;
  
  public static final int tv_blood_oxygen = 0x7f0904ba;
  
  public static final int tv_blood_oxygen_range = 0x7f0904bb;
  
  public static final int tv_blood_oxygen_range_title = 0x7f0904bc;
  
  public static final int tv_blood_pressure_grading_scale = 0x7f0904bd;
  
  public static final int tv_bmi = 0x7f0904be;
  
  public static final int tv_bmi_range = 0x7f0904bf;
  
  public static final int tv_bmi_range_title = 0x7f0904c0;
  
  public static final int tv_bmi_result = 0x7f0904c1;
  
  public static final int tv_body_temperature_title = 0x7f0904c2;
  
  public static final int tv_burn_fat_heart_rate_range = 0x7f0904c3;
  
  public static final int tv_calorie_consumption = 0x7f0904c4;
  
  public static final int tv_cardio_exercises_heart_rate_range = 0x7f0904c5;
  
  public static final int tv_chart_consumption = 0x7f0904c6;
  
  public static final int tv_chart_consumption_time = 0x7f0904c7;
  
  public static final int tv_chart_duration = 0x7f0904c8;
  
  public static final int tv_chart_duration_time = 0x7f0904c9;
  
  public static final int tv_chart_stand = 0x7f0904ca;
  
  public static final int tv_chart_stand_time = 0x7f0904cb;
  
  public static final int tv_chart_step = 0x7f0904cc;
  
  public static final int tv_chart_step_time = 0x7f0904cd;
  
  public static final int tv_check_update = 0x7f0904ce;
  
  public static final int tv_choose_value = 0x7f0904cf;
  
  public static final int tv_clover_data_desc = 0x7f0904d0;
  
  public static final int tv_connect_state = 0x7f0904d1;
  
  public static final int tv_connecting = 0x7f0904d2;
  
  public static final int tv_consumption = 0x7f0904d3;
  
  public static final int tv_consumption_calorie_title = 0x7f0904d4;
  
  public static final int tv_consumption_target = 0x7f0904d5;
  
  public static final int tv_consumption_title = 0x7f0904d6;
  
  public static final int tv_consumption_unit = 0x7f0904d7;
  
  /**
   * tv_content (0x7f0904d8) comes first as a prefix, then tv_content1 to tv_content3 at 0x7f0904d9
   * to 0x7f0904db in digit order. tv_copyright follows at 0x7f0904dc because "con" sorts below
   * "cop".
   */
  public static final int tv_content = 0x7f0904d8;
  
  public static final int tv_content1 = 0x7f0904d9;
  
  public static final int tv_content2 = 0x7f0904da;
  
  public static final int tv_content3 = 0x7f0904db;
  
  public static final int tv_copyright = 0x7f0904dc;
  
  public static final int tv_count_down = 0x7f0904dd;
  
  public static final int tv_current_file_progressbar = 0x7f0904df;
  
  public static final int tv_daily_exercise_duration_target = 0x7f0904e1;
  
  public static final int tv_daily_exercise_title = 0x7f0904e2;
  
  public static final int tv_data_record = 0x7f0904e4;
  
  public static final int tv_data_source = 0x7f0904e5;
  
  public static final int tv_date = 0x7f0904e6;
  
  public static final int tv_day = 0x7f0904e7;
  
  public static final int tv_deep_sleep_hour = 0x7f0904e8;
  
  public static final int tv_deep_sleep_hour_unit = 0x7f0904e9;
  
  public static final int tv_deep_sleep_minute = 0x7f0904ea;
  
  public static final int tv_deep_sleep_title = 0x7f0904eb;
  
  public static final int tv_desc = 0x7f0904ec;
  
  public static final int tv_device_address = 0x7f0904ed;
  
  public static final int tv_device_name = 0x7f0904ee;
  
  public static final int tv_device_version = 0x7f0904ef;
  
  public static final int tv_diastolic_blood_pressure_low_pressure_range = 0x7f0904f0;
  
  public static final int tv_diastolic_blood_pressure_low_pressure_range_point = 0x7f0904f1;
  
  public static final int tv_distance = 0x7f0904f2;
  
  public static final int tv_distance_title = 0x7f0904f3;
  
  public static final int tv_distance_unit = 0x7f0904f4;
  
  public static final int tv_duration = 0x7f0904f5;
  
  public static final int tv_duration_target = 0x7f0904f6;
  
  public static final int tv_duration_title = 0x7f0904f7;
  
  public static final int tv_duration_unit = 0x7f0904f8;
  
  public static final int tv_end_time = 0x7f0904f9;
  
  public static final int tv_endurance_boost_heart_rate_range = 0x7f0904fa;
  
  public static final int tv_every_day_step = 0x7f0904fb;
  
  public static final int tv_every_day_step_name = 0x7f0904fc;
  
  public static final int tv_exercise_duration = 0x7f0904fd;
  
  public static final int tv_exercise_duration_title = 0x7f0904fe;
  
  public static final int tv_exercise_heart_rate = 0x7f0904ff;
  
  public static final int tv_exercise_heart_rate_desc = 0x7f090500;
  
  public static final int tv_extreme_workouts_heart_rate_range = 0x7f090501;
  
  public static final int tv_eye_movements_hour = 0x7f090502;
  
  public static final int tv_eye_movements_hour_unit = 0x7f090503;
  
  public static final int tv_eye_movements_minute = 0x7f090504;
  
  public static final int tv_eye_movements_title = 0x7f090505;
  
  public static final int tv_feature_management = 0x7f090506;
  
  public static final int tv_feedback_type = 0x7f090507;
  
  public static final int tv_frequently_asked_questions = 0x7f090509;
  
  public static final int tv_get_device_config = 0x7f09050a;
  
  public static final int tv_go_set = 0x7f09050b;
  
  public static final int tv_guidance_for_use = 0x7f09050c;
  
  public static final int tv_hardware_pedometer_advantage = 0x7f09050d;
  
  public static final int tv_hardware_pedometer_advantage1 = 0x7f09050e;
  
  public static final int tv_hardware_pedometer_advantage2 = 0x7f09050f;
  
  public static final int tv_hardware_pedometer_advantage3 = 0x7f090510;
  
  public static final int tv_hardware_pedometer_advantage_point1 = 0x7f090511;
  
  public static final int tv_hardware_pedometer_advantage_point2 = 0x7f090512;
  
  public static final int tv_hardware_pedometer_advantage_point3 = 0x7f090513;
  
  public static final int tv_hardware_pedometer_desc = 0x7f090514;
  
  public static final int tv_hardware_pedometer_point = 0x7f090515;
  
  public static final int tv_hdl_c = 0x7f090516;
  
  public static final int tv_hdl_c_tile = 0x7f090517;
  
  public static final int tv_heart_rate_range = 0x7f090518;
  
  public static final int tv_heart_rate_range_title = 0x7f090519;
  
  public static final int tv_height = 0x7f09051a;
  
  public static final int tv_height_unit = 0x7f09051b;
  
  /**
   * tv_hour (0x7f09051c) and tv_hour_unit (0x7f09051d) come before tv_hr (0x7f09051e) because at
   * the second letter of that word 'o' (0x6f) is below 'r' (0x72). tv_hr and tv_avg_hr are
   * separate fields with different values.
   */
  public static final int tv_hour = 0x7f09051c;
  
  public static final int tv_hour_unit = 0x7f09051d;
  
  public static final int tv_hr = 0x7f09051e;
  
  public static final int tv_ignore = 0x7f09051f;
  
  public static final int tv_illustrate = 0x7f090520;
  
  public static final int tv_init_weight = 0x7f090521;
  
  public static final int tv_ipc_filings = 0x7f090522;
  
  public static final int tv_last_date = 0x7f090523;
  
  public static final int tv_last_weight = 0x7f090524;
  
  public static final int tv_last_weight_bmi = 0x7f090525;
  
  public static final int tv_last_weight_bmi_result = 0x7f090526;
  
  public static final int tv_last_weight_unit = 0x7f090527;
  
  public static final int tv_latest_version_tips = 0x7f090528;
  
  public static final int tv_ldl_c = 0x7f090529;
  
  public static final int tv_ldl_c_tile = 0x7f09052a;
  
  public static final int tv_light_sleep_hour = 0x7f09052b;
  
  public static final int tv_light_sleep_hour_unit = 0x7f09052c;
  
  public static final int tv_light_sleep_minute = 0x7f09052d;
  
  public static final int tv_light_sleep_title = 0x7f09052e;
  
  public static final int tv_low_blood_pressure = 0x7f09052f;
  
  public static final int tv_low_blood_pressure_desc = 0x7f090530;
  
  public static final int tv_maximum_blood_oxygen = 0x7f090531;
  
  public static final int tv_maximum_blood_oxygen_title = 0x7f090532;
  
  public static final int tv_maximum_body_temperature = 0x7f090533;
  
  public static final int tv_maximum_body_temperature_title = 0x7f090534;
  
  public static final int tv_maximum_body_temperature_unit = 0x7f090535;
  
  public static final int tv_maximum_diastolic_blood_pressure = 0x7f090536;
  
  public static final int tv_maximum_diastolic_blood_pressure_title = 0x7f090537;
  
  public static final int tv_maximum_heart_rate = 0x7f090538;
  
  public static final int tv_maximum_heart_rate_title = 0x7f090539;
  
  public static final int tv_maximum_systolic_blood_pressure = 0x7f09053a;
  
  public static final int tv_maximum_systolic_blood_pressure_title = 0x7f09053b;
  
  public static final int tv_metering_system = 0x7f09053d;
  
  public static final int tv_metering_system_name = 0x7f09053e;
  
  public static final int tv_minimum_blood_oxygen = 0x7f09053f;
  
  public static final int tv_minimum_blood_oxygen_title = 0x7f090540;
  
  public static final int tv_minimum_body_temperature = 0x7f090541;
  
  public static final int tv_minimum_body_temperature_title = 0x7f090542;
  
  public static final int tv_minimum_body_temperature_unit = 0x7f090543;
  
  public static final int tv_minimum_diastolic_blood_pressure = 0x7f090544;
  
  public static final int tv_minimum_diastolic_blood_pressure_title = 0x7f090545;
  
  public static final int tv_minimum_heart_rate = 0x7f090546;
  
  public static final int tv_minimum_heart_rate_title = 0x7f090547;
  
  public static final int tv_minimum_systolic_blood_pressure = 0x7f090548;
  
  public static final int tv_minimum_systolic_blood_pressure_title = 0x7f090549;
  
  public static final int tv_minute = 0x7f09054a;
  
  public static final int tv_minute_unit = 0x7f09054b;
  
  public static final int tv_msg = 0x7f09054c;
  
  public static final int tv_name = 0x7f09054d;
  
  public static final int tv_new_version = 0x7f09054e;
  
  public static final int tv_new_version_name = 0x7f09054f;
  
  public static final int tv_nick_name = 0x7f090550;
  
  public static final int tv_no_record = 0x7f090551;
  
  public static final int tv_oxygen_saturation = 0x7f090552;
  
  public static final int tv_oxygen_saturation_desc = 0x7f090553;
  
  public static final int tv_pace = 0x7f090554;
  
  public static final int tv_pace_distance_minute = 0x7f090555;
  
  public static final int tv_permission_collected_desc = 0x7f090556;
  
  public static final int tv_permission_desc = 0x7f090557;
  
  public static final int tv_permission_title = 0x7f090558;
  
  public static final int tv_personality_features = 0x7f090559;
  
  public static final int tv_personality_features_all = 0x7f09055a;
  
  public static final int tv_phone_number = 0x7f09055b;
  
  /**
   * Three fields differ only after the shared stem: tv_progress 0x7f09055c, tv_progressBar
   * 0x7f09055d and tv_progressbar 0x7f09055e. The bare stem comes first as a prefix, and 'B'
   * (0x42) sorts below 'b' (0x62). Because Java names are case-sensitive, a change in the case of
   * one letter selects a different id.
   */
  public static final int tv_progress = 0x7f09055c;
  
  public static final int tv_progressBar = 0x7f09055d;
  
  public static final int tv_progressbar = 0x7f09055e;
  
  public static final int tv_range = 0x7f09055f;
  
  public static final int tv_range_unit = 0x7f090560;
  
  public static final int tv_range_weight_unit = 0x7f090561;
  
  public static final int tv_record_time = 0x7f090562;
  
  public static final int tv_resting_heart_rate = 0x7f090563;
  
  public static final int tv_ruler = 0x7f090564;
  
  public static final int tv_scan = 0x7f090565;
  
  public static final int tv_select_date_title = 0x7f090566;
  
  public static final int tv_selected_temperature = 0x7f090568;
  
  public static final int tv_self_auto = 0x7f090569;
  
  public static final int tv_set_parameters = 0x7f09056a;
  
  public static final int tv_set_target = 0x7f09056b;
  
  public static final int tv_set_unit = 0x7f09056c;
  
  public static final int tv_set_weight_target = 0x7f09056d;
  
  public static final int tv_sex = 0x7f09056e;
  
  public static final int tv_similar_boutiques = 0x7f09056f;
  
  public static final int tv_sleep = 0x7f090570;
  
  public static final int tv_sleep_desc1 = 0x7f090571;
  
  public static final int tv_sleep_desc2 = 0x7f090572;
  
  public static final int tv_sleep_duration_hour = 0x7f090573;
  
  public static final int tv_sleep_duration_hour_unit = 0x7f090574;
  
  public static final int tv_sleep_duration_minute = 0x7f090575;
  
  public static final int tv_sleep_duration_title = 0x7f090576;
  
  public static final int tv_software_step_counting_desc = 0x7f090577;
  
  public static final int tv_software_step_counting_point = 0x7f090578;
  
  public static final int tv_stand = 0x7f090579;
  
  public static final int tv_stand_target = 0x7f09057a;
  
  public static final int tv_stand_title = 0x7f09057b;
  
  public static final int tv_stand_unit = 0x7f09057c;
  
  public static final int tv_start_time = 0x7f09057d;
  
  public static final int tv_start_weight = 0x7f09057e;
  
  public static final int tv_state = 0x7f09057f;
  
  public static final int tv_status = 0x7f090580;
  
  public static final int tv_steady_lock_screen = 0x7f090581;
  
  public static final int tv_steady_lock_screen_desc = 0x7f090582;
  
  public static final int tv_step = 0x7f090583;
  
  public static final int tv_step_count = 0x7f090584;
  
  public static final int tv_step_count_inaccurate = 0x7f090585;
  
  public static final int tv_step_count_instructions = 0x7f090586;
  
  public static final int tv_step_counting_principle_introduce = 0x7f090587;
  
  public static final int tv_step_data_sources = 0x7f090588;
  
  public static final int tv_step_data_sources_desc = 0x7f090589;
  
  public static final int tv_step_desc1 = 0x7f09058a;
  
  public static final int tv_step_desc2 = 0x7f09058b;
  
  public static final int tv_step_principle = 0x7f09058c;
  
  public static final int tv_step_principle_desc = 0x7f09058d;
  
  /**
   * tv_step_principle_desc (0x7f09058d) comes before its _1, _2 and _3 forms (0x7f09058e to
   * 0x7f090590) as a prefix. tv_step_principle_use_two_technology follows at 0x7f090591 because
   * 'd' sorts below 'u'.
   */
  public static final int tv_step_principle_desc_1 = 0x7f09058e;
  
  public static final int tv_step_principle_desc_2 = 0x7f09058f;
  
  public static final int tv_step_principle_desc_3 = 0x7f090590;
  
  public static final int tv_step_principle_use_two_technology = 0x7f090591;
  
  public static final int tv_step_progress = 0x7f090592;
  
  public static final int tv_step_target = 0x7f090593;
  
  public static final int tv_step_title = 0x7f090594;
  
  public static final int tv_step_unit = 0x7f090595;
  
  public static final int tv_sync_device_data = 0x7f090596;
  
  public static final int tv_system_features = 0x7f090597;
  
  public static final int tv_systolic_blood_pressure_hyperbaria_range = 0x7f090598;
  
  public static final int tv_systolic_blood_pressure_hyperbaria_range_point = 0x7f090599;
  
  public static final int tv_target = 0x7f09059a;
  
  public static final int tv_target_finish = 0x7f09059b;
  
  public static final int tv_target_progress = 0x7f09059c;
  
  public static final int tv_target_title = 0x7f09059d;
  
  public static final int tv_target_weight = 0x7f09059e;
  
  public static final int tv_tc = 0x7f09059f;
  
  public static final int tv_tc_tile = 0x7f0905a0;
  
  public static final int tv_temperature_unit = 0x7f0905a1;
  
  public static final int tv_temperature_unit_name = 0x7f0905a2;
  
  public static final int tv_tg = 0x7f0905a3;
  
  public static final int tv_tg_tile = 0x7f0905a4;
  
  public static final int tv_time = 0x7f0905a5;
  
  /**
   * tv_title (0x7f0905a6) and tv_title1 to tv_title3 (0x7f0905a7 to 0x7f0905a9) are followed by
   * tv_today at 0x7f0905aa, because "ti" sorts below "to".
   */
  public static final int tv_title = 0x7f0905a6;
  
  public static final int tv_title1 = 0x7f0905a7;
  
  public static final int tv_title2 = 0x7f0905a8;
  
  public static final int tv_title3 = 0x7f0905a9;
  
  public static final int tv_today = 0x7f0905aa;
  
  public static final int tv_total = 0x7f0905ab;
  
  public static final int tv_total_consumption = 0x7f0905ac;
  
  public static final int tv_total_consumption_title = 0x7f0905ad;
  
  public static final int tv_total_distance = 0x7f0905ae;
  
  /**
   * tv_total_distance is 0x7f0905ae and this field is 0x7f0905b0, so 0x7f0905af is unnamed.
   * tv_total_times follows at 0x7f0905b1 because 's' sorts below 't'.
   */
  public static final int tv_total_step = 0x7f0905b0;
  
  public static final int tv_total_times = 0x7f0905b1;
  
  public static final int tv_type = 0x7f0905b2;
  
  public static final int tv_unit = 0x7f0905b3;
  
  public static final int tv_update_content = 0x7f0905b4;
  
  public static final int tv_value = 0x7f0905b5;
  
  public static final int tv_value_unit = 0x7f0905b6;
  
  public static final int tv_warm_up_relax_heart_rate_range = 0x7f0905b7;
  
  public static final int tv_wearable_device_step_count_inaccurate = 0x7f0905b8;
  
  public static final int tv_week_name = 0x7f0905b9;
  
  public static final int tv_weight = 0x7f0905ba;
  
  public static final int tv_weight_diff = 0x7f0905bb;
  
  public static final int tv_weight_range = 0x7f0905bc;
  
  public static final int tv_weight_range_title = 0x7f0905bd;
  
  public static final int tv_weight_status = 0x7f0905be;
  
  public static final int tv_weight_unit = 0x7f0905bf;
  
  public static final int tv_welcome = 0x7f0905c0;
  
  /**
   * The last tv_ field, at 0x7f0905c1. It comes after tv_welcome (0x7f0905c0) because 'e' is below
   * 'h'. use_step1_tv follows at 0x7f0905cb, which leaves the nine values 0x7f0905c2 through
   * 0x7f0905ca unnamed.
   */
  public static final int tv_why_not_found_device = 0x7f0905c1;
  
  public static final int use_step1_tv = 0x7f0905cb;
  
  public static final int view_app_update_red_point = 0x7f0905d1;
  
  public static final int view_blank_space = 0x7f0905d2;
  
  public static final int view_consumption = 0x7f0905d3;
  
  public static final int view_exercise = 0x7f0905d5;
  
  public static final int view_high_values = 0x7f0905d6;
  
  public static final int view_line = 0x7f0905d7;
  
  public static final int view_line_all_day = 0x7f0905d8;
  
  public static final int view_mild = 0x7f0905d9;
  
  public static final int view_moderate = 0x7f0905da;
  
  public static final int view_normal = 0x7f0905db;
  
  /**
   * view_normal is 0x7f0905db and this field is 0x7f0905de, so two values between them are
   * unnamed. Code cannot reach this id from view_normal by adding one.
   */
  public static final int view_pager = 0x7f0905de;
  
  public static final int view_set_target = 0x7f0905df;
  
  public static final int view_severe = 0x7f0905e0;
  
  public static final int view_stand = 0x7f0905e1;
  
  public static final int view_stub = 0x7f0905e2;
  
  public static final int view_title = 0x7f0905e3;
  
  public static final int wallet_iv = 0x7f0905eb;
  
  public static final int watch_configuration_cl = 0x7f0905ec;
  
  public static final int watch_parameters_cl = 0x7f0905ed;
  
  /**
   * web_view (0x7f0905ee) is a prefix of web_view_progressBar (0x7f0905ef). week_barchart_view
   * follows at 0x7f0905f0 because "web" sorts below "wee".
   */
  public static final int web_view = 0x7f0905ee;
  
  public static final int web_view_progressBar = 0x7f0905ef;
  
  public static final int week_barchart_view = 0x7f0905f0;
  
  /**
   * The weekday checkbox fields sort by name, not by day: fri 0x7f0905f1, mon 0x7f0905f2, sat
   * 0x7f0905f3, then week_seek_bar 0x7f0905f4, sun 0x7f0905f5, thurs 0x7f0905f6, tues 0x7f0905f7,
   * wed 0x7f0905f8. For example, week_mon_cb + 1 is week_sat_cb, not the Tuesday field. Code that
   * loops over days must name each checkbox explicitly.
   */
  public static final int week_fri_cb = 0x7f0905f1;
  
  public static final int week_mon_cb = 0x7f0905f2;
  
  public static final int week_sat_cb = 0x7f0905f3;
  
  public static final int week_seek_bar = 0x7f0905f4;
  
  public static final int week_sun_cb = 0x7f0905f5;
  
  public static final int week_thurs_cb = 0x7f0905f6;
  
  public static final int week_tues_cb = 0x7f0905f7;
  
  public static final int week_wed_cb = 0x7f0905f8;
  
  public static final int white_rb = 0x7f0905fa;
  
  public static final int wifi_list_loading_icon = 0x7f0905fc;
  
  public static final int workout = 0x7f090600;
  
  public static final int workout_gps_sl = 0x7f090601;
  
  /**
   * Largest value in the listing: 0x7f09060d is 2131297805 in decimal. So every id here lies
   * between 2131296327 and 2131297805, and all share the upper half 0x7f09. This is far below
   * Integer.MAX_VALUE, so adding or subtracting small offsets in code that compares them cannot
   * overflow.
   */
  public static final int yellow_rb = 0x7f09060d;
  
  /**
   * The private constructor is never called inside the class, so code outside it cannot create an
   * instance with new. Because the class is also final, it cannot be subclassed, and all access
   * goes through the static fields.
   */
  private R$id() {}
}
