/*
 * Holds int IDs for eleven array resources, each starting 0x7f03. Javac inlines these static final
 * literals into the classes that read them. The private constructor at the end means the class is
 * used only through its static fields.
 */
package com.talvofen.imewear;

public final class R$array {
  public static final int feedback_type_array=0x7f030000;

  public static final int gender_array=0x7f030001;

  public static final int map_array=0x7f030002;

  public static final int metering_system__array=0x7f030003;

  public static final int phone_type_arrays=0x7f030004;

  public static final int reminder_mode_array=0x7f030005;

  public static final int ringtone_select_array=0x7f030006;

  public static final int stand_target_array=0x7f030007;

  public static final int steps_target_array=0x7f030008;

  public static final int temperature_unit_array=0x7f030009;

  public static final int time_format_array=0x7f03000a;

  private R$array() {}
}
