/*
 * Holds the app's style and theme resource IDs as static int constants so code can name a style by
 * field rather than by number. Each value is a compile-time constant, so the compiler copies it
 * into every class that uses it instead of reading this class at run time.
 */
package com.talvofen.imewear;

public final class R$style {
    public static final int AppTheme_Launcher = 2131951627;
    public static final int BaseActivityTheme = 2131951907;
    public static final int Base_Theme_App = 2131951692;
    public static final int Base_Theme_WatchFit = 2131951739;
    public static final int Theme_App = 2131952153;
    public static final int WIDGET_DIVIDER_HORIZONTAL_COLOR999999 = 2131952373;
    public static final int Widget_Button_White = 2131952758;
    public static final int Widget_Custom_ProgressBar = 2131952759;
    public static final int Widget_Divider_Horizontal_ColorD9D9D9 = 2131952760;
    public static final int Widget_Divider_Horizontal_ColorEEEEEE = 2131952761;
    public static final int Widget_Divider_Horizontal_ColorEEEEEE_Margin15 = 2131952762;
    public static final int Widget_Divider_VERTICAL_Color999999 = 2131952763;
    public static final int Widget_Divider_Vertical = 2131952764;
    public static final int Widget_Horizontal_Corner20 = 2131952765;
    public static final int Widget_Horizontal_Margin18 = 2131952766;
    public static final int Widget_Loop_View_Bg = 2131952767;
    public static final int Widget_PopupWindow_Calendar = 2131952768;
    public static final int Widget_Tab_Exercise = 2131952769;
    public static final int Widget_Tab_Exercise_Target = 2131952770;
    public static final int Widget__Divider_Horizontal_ColorF0F0F0_Margin15 = 2131952771;
    public static final int launchStyle = 2131952775;
    public static final int view_width = 2131952787;

    /**
     * The private constructor and the final class mean no instance or subclass can exist; only the
     * static constants are meant to be used.
     */
    private R$style() {
    }
}
