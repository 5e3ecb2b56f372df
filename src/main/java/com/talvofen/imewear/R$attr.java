/*
 * Holds int IDs for custom view attributes, each in the form 0x7f04XXXX. In the Android resource
 * ID layout, 0x7f is the app package byte, 04 is the type byte shared by every attribute here, and
 * the low four hex digits are the entry index. Each field is a static final int set to a literal,
 * so javac copies the value into every class that reads it. A changed ID therefore takes effect
 * only after those classes are recompiled. The same property makes them compile-time constants,
 * usable as case labels in a switch.
 */
package com.talvofen.imewear;

public final class R$attr {
  /**
   * Fields run in ascending ID order, with capitalised names before lowercase ones, matching
   * character-code order. The first ten take entries 0x0000 to 0x0009 with no gaps.
   */
  public static final int BarChartSelectedBarColor=0x7f040000;

  public static final int BarChartSelectedLineColor=0x7f040001;

  public static final int BarChartSelectedLineWidth=0x7f040002;

  public static final int BarChartTextColor=0x7f040003;

  public static final int BarChartTextSize=0x7f040004;

  public static final int BarChartThumbBgColor=0x7f040005;

  public static final int BarChartThumbBitmap=0x7f040006;

  public static final int BarChartUnselectedBarColor=0x7f040007;

  public static final int LongPressedBgCircleColor=0x7f040008;

  public static final int LongPressedBitmap=0x7f040009;

  /**
   * Entries jump here from 0x0009 to 0x006c, and gaps recur through the list. An ID therefore
   * can't be found by counting fields or by adding an offset to a neighbouring ID.
   */
  public static final int background_color=0x7f04006c;

  public static final int bgColor=0x7f04008f;

  public static final int cCornerRadius=0x7f0400ba;

  public static final int cIndicatorIcon=0x7f0400bb;

  public static final int cIndicatorIconSize=0x7f0400bc;

  public static final int cMaxProgress=0x7f0400bd;

  public static final int cProgress=0x7f0400be;

  public static final int cProgressBgColor=0x7f0400bf;

  public static final int cProgressColor=0x7f0400c0;

  public static final int chart_area_text_size=0x7f0400de;

  public static final int chart_area_text_visibility=0x7f0400df;

  public static final int chart_choose_color=0x7f0400e0;

  public static final int chart_choose_color_left=0x7f0400e1;

  public static final int chart_choose_color_right=0x7f0400e2;

  public static final int chart_default_color=0x7f0400e3;

  public static final int chart_default_color_left=0x7f0400e4;

  public static final int chart_default_color_right=0x7f0400e5;

  public static final int chart_draw_text_enable=0x7f0400e6;

  public static final int chart_line_color=0x7f0400e7;

  public static final int chart_line_width=0x7f0400e8;

  public static final int chart_text_color=0x7f0400e9;

  public static final int chart_text_size=0x7f0400ea;

  public static final int corner_radius=0x7f040195;

  /**
   * The eight entries from dSelectedBarColor to dUnselectedBarColor run 0x01ab to 0x01b2 without a
   * gap. That run exists only because their names sort next to each other, so code must not step
   * through it by arithmetic.
   */
  public static final int dSelectedBarColor=0x7f0401ab;

  public static final int dSelectedLineColor=0x7f0401ac;

  public static final int dSelectedLineWidth=0x7f0401ad;

  public static final int dTextColor=0x7f0401ae;

  public static final int dTextSize=0x7f0401af;

  public static final int dThumbBackgroundColor=0x7f0401b0;

  public static final int dThumbBitmap=0x7f0401b1;

  public static final int dUnselectedBarColor=0x7f0401b2;

  public static final int defaultBgColor=0x7f0401b7;

  public static final int drawIcon=0x7f0401db;

  /**
   * firstScale, maxScale, minScale and the scale* fields are scattered through the range rather
   * than grouped, because placement follows the name sort alone.
   */
  public static final int firstScale=0x7f040232;

  public static final int innerBgColor=0x7f0402ad;

  public static final int innerColor=0x7f0402ae;

  public static final int innerDefaultIcon=0x7f0402af;

  public static final int innerIcon=0x7f0402b0;

  public static final int innerStartColor=0x7f0402b1;

  public static final int ios=0x7f0402b3;

  public static final int isBgRoundRect=0x7f0402b4;

  public static final int largeScaleColor=0x7f0402e0;

  public static final int largeScaleStroke=0x7f0402e1;

  public static final int leftSwipe=0x7f04033b;

  public static final int margins=0x7f04035e;

  public static final int maxScale=0x7f040398;

  /**
   * max_progress (0x7f04039b) and cMaxProgress (0x7f0400bd) are separate entries with separate
   * IDs. A value looked up under one ID is not reached through the other.
   */
  public static final int max_progress=0x7f04039b;

  public static final int midScaleColor=0x7f0403a1;

  public static final int midScaleStroke=0x7f0403a2;

  public static final int middleBgColor=0x7f0403a3;

  public static final int middleColor=0x7f0403a4;

  public static final int middleDefaultIcon=0x7f0403a5;

  public static final int middleIcon=0x7f0403a6;

  public static final int middleStartColor=0x7f0403a7;

  public static final int minScale=0x7f0403aa;

  public static final int outerBgColor=0x7f0403f7;

  public static final int outerColor=0x7f0403f8;

  public static final int outerDefaultIcon=0x7f0403f9;

  public static final int outerIcon=0x7f0403fa;

  public static final int outerStartColor=0x7f0403fb;

  public static final int progress_color=0x7f04042b;

  public static final int progress_stroke_width=0x7f04042c;

  public static final int resultNumColor=0x7f040446;

  public static final int resultNumTextSize=0x7f040447;

  public static final int ringWidth=0x7f040449;

  public static final int rulerHeight=0x7f04044e;

  public static final int rulerToResultgap=0x7f04044f;

  public static final int scaleCount=0x7f040453;

  public static final int scaleGap=0x7f040455;

  public static final int scaleItemCount=0x7f040456;

  public static final int scaleLimit=0x7f040457;

  public static final int scaleNumColor=0x7f040458;

  public static final int scaleNumTextSize=0x7f040459;

  public static final int scaleSize=0x7f04045a;

  public static final int scaleWidth=0x7f04045c;

  public static final int scatter_chart_text_color=0x7f04045e;

  public static final int scatter_chart_text_size=0x7f04045f;

  public static final int scatter_thumb_Bitmap=0x7f040460;

  public static final int scatter_thumb_background_color=0x7f040461;

  public static final int selected_line_color=0x7f04046d;

  public static final int selected_line_width=0x7f04046e;

  public static final int selected_point_color=0x7f04046f;

  public static final int showScaleResult=0x7f04048c;

  public static final int smallScaleColor=0x7f04049b;

  public static final int smallScaleStroke=0x7f04049c;

  public static final int stroke_width=0x7f0404c8;

  public static final int sweepAngleMax=0x7f0404d8;

  public static final int swipeEnable=0x7f0404da;

  public static final int text=0x7f040501;

  public static final int text_color=0x7f040541;

  public static final int text_size=0x7f040542;

  public static final int thumb_Bitmap=0x7f040558;

  public static final int thumb_background_color=0x7f040559;

  public static final int unit=0x7f0405b3;

  public static final int unitColor=0x7f0405b4;

  public static final int unitTextSize=0x7f0405b5;

  public static final int unselected_point_color=0x7f0405b6;

  /**
   * Last and highest entry, 0x7f0405eb. Every value in the class lies between 0x7f040000 and this
   * one.
   */
  public static final int y_axis_margin_of_text=0x7f0405eb;

  /**
   * Being private, the only constructor stops both instances and subclasses, leaving the class as
   * a holder of static constants.
   */
  private R$attr() {}
}
