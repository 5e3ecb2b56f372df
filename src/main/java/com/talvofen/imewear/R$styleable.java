/*
 * Describes the attributes each custom view reads from XML. Each view has an int array of
 * attribute resource IDs, plus one int constant per attribute that gives that attribute's position
 * in the array. A view resolving its XML attributes passes the array (as
 * Context.obtainStyledAttributes accepts) and then uses the matching constant as the index into
 * the returned TypedArray, so an array and its constants only work as a pair. The arrays are
 * filled in the static initializer when the class is first loaded, while the index constants are
 * compile-time constants copied into callers.
 */
package com.talvofen.imewear;

public final class R$styleable {
    /**
     * Eight attribute IDs, indexed by the BarChartView_ constants 0 to 7; for example,
     * BarChartView_BarChartThumbBitmap (6) selects the seventh entry.
     */
    public static final int[] BarChartView;
    public static final int BarChartView_BarChartSelectedBarColor = 0;
    public static final int BarChartView_BarChartSelectedLineColor = 1;
    public static final int BarChartView_BarChartSelectedLineWidth = 2;
    public static final int BarChartView_BarChartTextColor = 3;
    public static final int BarChartView_BarChartTextSize = 4;
    public static final int BarChartView_BarChartThumbBgColor = 5;
    public static final int BarChartView_BarChartThumbBitmap = 6;
    public static final int BarChartView_BarChartUnselectedBarColor = 7;
    /**
     * Seven entries, indexed by the CustomProgressBar_ constants 0 to 6 in the same order as the
     * IDs.
     */
    public static final int[] CustomProgressBar;
    public static final int CustomProgressBar_cCornerRadius = 0;
    public static final int CustomProgressBar_cIndicatorIcon = 1;
    public static final int CustomProgressBar_cIndicatorIconSize = 2;
    public static final int CustomProgressBar_cMaxProgress = 3;
    public static final int CustomProgressBar_cProgress = 4;
    public static final int CustomProgressBar_cProgressBgColor = 5;
    public static final int CustomProgressBar_cProgressColor = 6;
    /**
     * Uses the same eight-slot layout as BarChartView but holds different attribute IDs. A
     * BarChartView_ constant would give the same number here, but each index must still be paired
     * with its own array.
     */
    public static final int[] DayBarChart;
    public static final int DayBarChart_dSelectedBarColor = 0;
    public static final int DayBarChart_dSelectedLineColor = 1;
    public static final int DayBarChart_dSelectedLineWidth = 2;
    public static final int DayBarChart_dTextColor = 3;
    public static final int DayBarChart_dTextSize = 4;
    public static final int DayBarChart_dThumbBackgroundColor = 5;
    public static final int DayBarChart_dThumbBitmap = 6;
    public static final int DayBarChart_dUnselectedBarColor = 7;
    /**
     * Two entries, indexed 0 and 1 by the LongPressedEndView_ constants below.
     */
    public static final int[] LongPressedEndView;
    public static final int LongPressedEndView_LongPressedBgCircleColor = 0;
    public static final int LongPressedEndView_LongPressedBitmap = 1;
    /**
     * The largest set, with 25 entries. Its constants run from 0 (backgroundColor) to 24
     * (unitTextSize) and follow the ascending order of the IDs in the array.
     */
    public static final int[] RulerView;
    public static final int RulerView_backgroundColor = 0;
    public static final int RulerView_bgColor = 1;
    public static final int RulerView_firstScale = 2;
    public static final int RulerView_isBgRoundRect = 3;
    public static final int RulerView_largeScaleColor = 4;
    public static final int RulerView_largeScaleStroke = 5;
    public static final int RulerView_maxScale = 6;
    public static final int RulerView_midScaleColor = 7;
    public static final int RulerView_midScaleStroke = 8;
    public static final int RulerView_minScale = 9;
    public static final int RulerView_resultNumColor = 10;
    public static final int RulerView_resultNumTextSize = 11;
    public static final int RulerView_rulerHeight = 12;
    public static final int RulerView_rulerToResultgap = 13;
    public static final int RulerView_scaleCount = 14;
    public static final int RulerView_scaleGap = 15;
    public static final int RulerView_scaleLimit = 16;
    public static final int RulerView_scaleNumColor = 17;
    public static final int RulerView_scaleNumTextSize = 18;
    public static final int RulerView_showScaleResult = 19;
    public static final int RulerView_smallScaleColor = 20;
    public static final int RulerView_smallScaleStroke = 21;
    public static final int RulerView_unit = 22;
    public static final int RulerView_unitColor = 23;
    public static final int RulerView_unitTextSize = 24;
    /**
     * Eight entries whose IDs ascend but are not consecutive, because the last ID sits well past
     * the first seven. Positions must therefore come from the constants, not from differences
     * between IDs.
     */
    public static final int[] ScatterChartView;
    public static final int ScatterChartView_scatter_chart_text_color = 0;
    public static final int ScatterChartView_scatter_chart_text_size = 1;
    public static final int ScatterChartView_scatter_thumb_Bitmap = 2;
    public static final int ScatterChartView_scatter_thumb_background_color = 3;
    public static final int ScatterChartView_selected_line_color = 4;
    public static final int ScatterChartView_selected_line_width = 5;
    public static final int ScatterChartView_selected_point_color = 6;
    public static final int ScatterChartView_unselected_point_color = 7;
    /**
     * Three entries, indexed 0 to 2 by the SideBar_ constants.
     */
    public static final int[] SideBar;
    public static final int SideBar_scaleItemCount = 0;
    public static final int SideBar_scaleSize = 1;
    public static final int SideBar_scaleWidth = 2;
    /**
     * Nineteen entries covering the inner, middle and outer ring attributes plus ring width and
     * maximum sweep angle, indexed 0 to 18.
     */
    public static final int[] SportProgressView;
    public static final int SportProgressView_defaultBgColor = 0;
    public static final int SportProgressView_drawIcon = 1;
    public static final int SportProgressView_innerBgColor = 2;
    public static final int SportProgressView_innerColor = 3;
    public static final int SportProgressView_innerDefaultIcon = 4;
    public static final int SportProgressView_innerIcon = 5;
    public static final int SportProgressView_innerStartColor = 6;
    public static final int SportProgressView_middleBgColor = 7;
    public static final int SportProgressView_middleColor = 8;
    public static final int SportProgressView_middleDefaultIcon = 9;
    public static final int SportProgressView_middleIcon = 10;
    public static final int SportProgressView_middleStartColor = 11;
    public static final int SportProgressView_outerBgColor = 12;
    public static final int SportProgressView_outerColor = 13;
    public static final int SportProgressView_outerDefaultIcon = 14;
    public static final int SportProgressView_outerIcon = 15;
    public static final int SportProgressView_outerStartColor = 16;
    public static final int SportProgressView_ringWidth = 17;
    public static final int SportProgressView_sweepAngleMax = 18;
    /**
     * Three entries, indexed 0 to 2 by the SwipeMenuLayout_ constants.
     */
    public static final int[] SwipeMenuLayout;
    public static final int SwipeMenuLayout_ios = 0;
    public static final int SwipeMenuLayout_leftSwipe = 1;
    public static final int SwipeMenuLayout_swipeEnable = 2;
    /**
     * Sixteen entries, indexed by the barChartStyle_ constants 0 to 15, which are declared after
     * the barChartStyle2_ ones. The barChartStyle2_ constants directly below belong to
     * barChartStyle2, not to this array.
     */
    public static final int[] barChartStyle;
    public static final int barChartStyle2_chart_choose_color_left = 0;
    public static final int barChartStyle2_chart_choose_color_right = 1;
    public static final int barChartStyle2_chart_default_color_left = 2;
    public static final int barChartStyle2_chart_default_color_right = 3;
    /**
     * Four entries, indexed 0 to 3 by the barChartStyle2_ constants declared above it. Its IDs
     * fall into the gaps between the first IDs of barChartStyle.
     */
    public static final int[] barChartStyle2;
    public static final int barChartStyle_chart_area_text_size = 0;
    public static final int barChartStyle_chart_area_text_visibility = 1;
    public static final int barChartStyle_chart_choose_color = 2;
    public static final int barChartStyle_chart_default_color = 3;
    public static final int barChartStyle_chart_draw_text_enable = 4;
    public static final int barChartStyle_chart_line_color = 5;
    public static final int barChartStyle_chart_line_width = 6;
    public static final int barChartStyle_chart_text_color = 7;
    public static final int barChartStyle_chart_text_size = 8;
    public static final int barChartStyle_divider_line_color = 9;
    public static final int barChartStyle_dotted_line_color = 10;
    public static final int barChartStyle_dotted_line_text_size = 11;
    public static final int barChartStyle_dotted_line_visibility = 12;
    public static final int barChartStyle_thumb_Bitmap = 13;
    public static final int barChartStyle_thumb_background_color = 14;
    public static final int barChartStyle_y_axis_margin_of_text = 15;
    /**
     * These ten constants, 0 to 9, are positions in the roundedRectView array declared after them.
     */
    public static final int roundedRectView_background_color = 0;
    public static final int roundedRectView_corner_radius = 1;
    public static final int roundedRectView_margins = 2;
    public static final int roundedRectView_max_progress = 3;
    public static final int roundedRectView_progress_color = 4;
    public static final int roundedRectView_progress_stroke_width = 5;
    public static final int roundedRectView_stroke_width = 6;
    public static final int roundedRectView_text = 7;
    public static final int roundedRectView_text_color = 8;
    public static final int roundedRectView_text_size = 9;
    /**
     * Ten entries, in the order that the roundedRectView_ constants above expect.
     */
    public static final int[] roundedRectView;

    /**
     * All members are static, so no instance is ever created.
     */
    private R$styleable() {
    }

    static {
        // Runs once at class initialisation, so every array is non-null before any view reads it.
        // All callers share these same array objects. Each array's length equals the count of its
        // index constants.
        BarChartView = new int[]{2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
        CustomProgressBar = new int[]{2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768};
        DayBarChart = new int[]{2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010};
        LongPressedEndView = new int[]{2130968584, 2130968585};
        RulerView = new int[]{2130968674, 2130968719, 2130969138, 2130969268, 2130969312, 2130969313, 2130969496, 2130969505, 2130969506, 2130969514, 2130969670, 2130969671, 2130969678, 2130969679, 2130969683, 2130969685, 2130969687, 2130969688, 2130969689, 2130969740, 2130969755, 2130969756, 2130970035, 2130970036, 2130970037};
        ScatterChartView = new int[]{2130969694, 2130969695, 2130969696, 2130969697, 2130969709, 2130969710, 2130969711, 2130970038};
        SideBar = new int[]{2130969686, 2130969690, 2130969692};
        SportProgressView = new int[]{2130969015, 2130969051, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969673, 2130969816};
        SwipeMenuLayout = new int[]{2130969267, 2130969403, 2130969818};
        barChartStyle = new int[]{2130968798, 2130968799, 2130968800, 2130968803, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130969039, 2130969045, 2130969046, 2130969047, 2130969944, 2130969945, 2130970091};
        barChartStyle2 = new int[]{2130968801, 2130968802, 2130968804, 2130968805};
        roundedRectView = new int[]{2130968684, 2130968981, 2130969438, 2130969499, 2130969643, 2130969644, 2130969800, 2130969857, 2130969921, 2130969922};
    }
}
