/*
 * Holds int IDs for color resources, all sharing 0x7f06 as their top two bytes: 0x7f marks the app
 * package and 06 the type in Android's resource ID layout. These ints are IDs, not color values:
 * 0x7f060021 names the black entry and is not itself an ARGB color. As static final literals, they
 * are copied into calling classes at compile time, so changing one here requires rebuilding every
 * caller.
 */
package com.talvofen.imewear;

public final class R$color {
  /**
   * First entry. Color IDs in this class start at index 0x0021, not 0x0000, and increase down the
   * list.
   */
  public static final int black=0x7f060021;

  public static final int blood_oxygen_color=0x7f060022;

  public static final int blood_pressure_color=0x7f060023;

  /**
   * Index 0x0024 is skipped between blood_pressure_color and body_temperature_color. It is one of
   * several holes, so neighbouring fields are not always one apart.
   */
  public static final int body_temperature_color=0x7f060025;

  public static final int chart_line=0x7f060034;

  public static final int clover_chart_color=0x7f060035;

  /**
   * The color_ fields are ordered by name, with digits before uppercase before lowercase
   * characters. That is why color_b1b1b1 at 0x00a2 comes right after color_FFF5E9 at 0x00a1.
   */
  public static final int color_0000FF=0x7f060036;

  public static final int color_006FC9=0x7f060037;

  public static final int color_0097EC=0x7f060038;

  public static final int color_00c559=0x7f060039;

  public static final int color_080808=0x7f06003a;

  public static final int color_08EC5C=0x7f06003b;

  public static final int color_139FFF=0x7f06003d;

  public static final int color_22AEF7=0x7f06003e;

  /**
   * Some names carry eight hex characters, such as color_3C3EDD44 beside color_3EDD44. They are
   * separate fields with separate IDs (0x7f060040 and 0x7f060048), so one cannot be substituted
   * for the other.
   */
  public static final int color_3C3EDD44=0x7f060040;

  public static final int color_3C54D1FF=0x7f060041;

  public static final int color_3C5DCA61=0x7f060042;

  public static final int color_3CF3552E=0x7f060043;

  public static final int color_3CFA471F=0x7f060044;

  public static final int color_3CFF2828=0x7f060045;

  public static final int color_3CFF782D=0x7f060046;

  public static final int color_3CFF9D00=0x7f060047;

  public static final int color_3EDD44=0x7f060048;

  public static final int color_3F55FE=0x7f060049;

  public static final int color_47B53E=0x7f06004a;

  public static final int color_4BDADADA=0x7f06004b;

  public static final int color_4ECA9B=0x7f06004d;

  /**
   * color_50black sits between color_4ECA9B and color_5383FF because the name sort compares
   * character by character, and after the shared '5', '0' precedes '3'.
   */
  public static final int color_50black=0x7f06004e;

  public static final int color_5383FF=0x7f06004f;

  public static final int color_54D1FF=0x7f060050;

  public static final int color_56AEFF=0x7f060051;

  public static final int color_56C15C=0x7f060052;

  public static final int color_5AC671=0x7f060053;

  public static final int color_5D5B60=0x7f060054;

  public static final int color_605E63=0x7f060055;

  public static final int color_61C87D=0x7f060056;

  public static final int color_65D68C=0x7f060057;

  public static final int color_666666=0x7f060058;

  public static final int color_67D493=0x7f060059;

  public static final int color_6E97FF=0x7f06005a;

  public static final int color_70DD6E=0x7f06005b;

  public static final int color_7200ED=0x7f06005c;

  public static final int color_7AAFFF=0x7f06005d;

  public static final int color_8034A0F7=0x7f06005e;

  public static final int color_806E97FF=0x7f06005f;

  public static final int color_80CCCCCC=0x7f060060;

  public static final int color_80FF5050=0x7f060061;

  public static final int color_80FF9233=0x7f060062;

  public static final int color_909090=0x7f060063;

  public static final int color_9706EC=0x7f060064;

  public static final int color_999999=0x7f060065;

  public static final int color_A24DFE=0x7f060066;

  public static final int color_AADBF0=0x7f060067;

  public static final int color_AEACB1=0x7f060068;

  public static final int color_B70505=0x7f060069;

  public static final int color_B8B8B8=0x7f06006a;

  public static final int color_C7C6CB=0x7f06006b;

  public static final int color_CCCCCC=0x7f06006c;

  public static final int color_CECECE=0x7f06006d;

  public static final int color_D40000=0x7f06006e;

  public static final int color_D8D8D8=0x7f06006f;

  public static final int color_DADADA=0x7f060070;

  public static final int color_DBDBDB=0x7f060071;

  public static final int color_E0F6EE=0x7f060072;

  public static final int color_E3E1E6=0x7f060073;

  public static final int color_E7F6F5=0x7f060074;

  public static final int color_E8E8E8=0x7f060075;

  public static final int color_EE979A=0x7f060076;

  public static final int color_EEC68A=0x7f060077;

  public static final int color_EEEEEE=0x7f060078;

  public static final int color_F0F0F0=0x7f060079;

  public static final int color_F1F1F1=0x7f06007a;

  public static final int color_F3552E=0x7f06007b;

  public static final int color_F3F9F7=0x7f06007c;

  public static final int color_F4F4F4=0x7f06007d;

  public static final int color_F6F6F6=0x7f06007e;

  public static final int color_F7E400=0x7f06007f;

  public static final int color_F7F7F7=0x7f060080;

  public static final int color_FA471F=0x7f060081;

  public static final int color_FAFAFA=0x7f060082;

  public static final int color_FB6A27=0x7f060083;

  public static final int color_FDFBFF=0x7f060084;

  public static final int color_FF0000=0x7f060085;

  public static final int color_FF0094=0x7f060086;

  public static final int color_FF1414=0x7f060087;

  public static final int color_FF2828=0x7f060088;

  public static final int color_FF3030=0x7f060089;

  public static final int color_FF3939=0x7f06008a;

  public static final int color_FF3F79=0x7f06008b;

  public static final int color_FF4117=0x7f06008c;

  public static final int color_FF4934=0x7f06008d;

  public static final int color_FF5050=0x7f06008e;

  public static final int color_FF6262=0x7f06008f;

  public static final int color_FF6B00=0x7f060090;

  public static final int color_FF782D=0x7f060091;

  public static final int color_FF8717=0x7f060092;

  public static final int color_FF8800=0x7f060093;

  public static final int color_FF883E=0x7f060094;

  public static final int color_FF9233=0x7f060095;

  public static final int color_FF9417=0x7f060096;

  public static final int color_FF9D00=0x7f060097;

  public static final int color_FFB800=0x7f060098;

  public static final int color_FFCDCD=0x7f060099;

  public static final int color_FFD350=0x7f06009a;

  public static final int color_FFDEDE=0x7f06009b;

  public static final int color_FFDF38=0x7f06009c;

  public static final int color_FFDF39=0x7f06009d;

  public static final int color_FFF0F0=0x7f06009e;

  public static final int color_FFF3EC=0x7f06009f;

  public static final int color_FFF3ED=0x7f0600a0;

  public static final int color_FFF5E9=0x7f0600a1;

  public static final int color_b1b1b1=0x7f0600a2;

  public static final int color_d9d9d9=0x7f0600a4;

  /**
   * color_deep (0x00a5) and color_deep_default (0x00a6) are adjacent only because of name order;
   * the same holds for the color_light and color_wake pairs below.
   */
  public static final int color_deep=0x7f0600a5;

  public static final int color_deep_default=0x7f0600a6;

  public static final int color_f6f6f6=0x7f0600a7;

  public static final int color_f92929=0x7f0600a8;

  public static final int color_fd4848=0x7f0600a9;

  public static final int color_ffb82e=0x7f0600aa;

  public static final int color_ffede2=0x7f0600ab;

  public static final int color_light=0x7f0600ac;

  public static final int color_light_default=0x7f0600ad;

  public static final int color_line=0x7f0600ae;

  public static final int color_page=0x7f0600af;

  /**
   * color_transparent at 0x00b1 follows color_page at 0x00af, so index 0x00b0 has no field in this
   * class.
   */
  public static final int color_transparent=0x7f0600b1;

  public static final int color_wake=0x7f0600b2;

  public static final int color_wake_default=0x7f0600b3;

  /**
   * The index jumps from 0x00b3 to 0x00ee here, the first of three large gaps before the last
   * entry.
   */
  public static final int gps_shadow_color=0x7f0600ee;

  public static final int heart_rate_color=0x7f0600f4;

  /**
   * main_color lands at 0x02aa, far past heart_rate_color at 0x00f4. Nothing about an ID's size
   * says how it relates to the fields around it.
   */
  public static final int main_color=0x7f0602aa;

  public static final int sleep_color=0x7f0603ce;

  public static final int step_chart_selected_color=0x7f0603cf;

  public static final int step_color=0x7f0603d0;

  public static final int track_line_color=0x7f0603d9;

  public static final int weight_color=0x7f0603f6;

  /**
   * Last and highest entry, 0x7f0603f7. Every color ID here falls between 0x7f060021 and this
   * value.
   */
  public static final int white=0x7f0603f7;

  /**
   * Being private, the only constructor keeps the class from being instantiated or extended.
   */
  private R$color() {}
}
