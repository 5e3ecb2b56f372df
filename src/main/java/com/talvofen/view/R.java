package com.talvofen.view;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static final int popup_enter = 0x7f010033;
        public static final int popup_exit = 0x7f010034;
        public static final int push_bottom_in = 0x7f010045;
        public static final int push_bottom_out = 0x7f010046;
    }

    public static final class attr {
        private attr() {}

        public static final int anim_speed = 0x7f04003e;
        public static final int awv_centerTextColor = 0x7f040055;
        public static final int awv_dividerTextColor = 0x7f040056;
        public static final int awv_initialPosition = 0x7f040057;
        public static final int awv_isCurve = 0x7f040058;
        public static final int awv_isLoop = 0x7f040059;
        public static final int awv_itemsVisibleCount = 0x7f04005a;
        public static final int awv_lineSpace = 0x7f04005b;
        public static final int awv_outerTextColor = 0x7f04005c;
        public static final int awv_outerTextSize = 0x7f04005d;
        public static final int awv_scaleX = 0x7f04005e;
        public static final int awv_textsize = 0x7f04005f;
        public static final int backgroundColor = 0x7f040062;
        public static final int bar_width = 0x7f04007f;
        public static final int bgColor = 0x7f04008f;
        public static final int bg_color = 0x7f040090;
        public static final int blurRadius = 0x7f040092;
        public static final int capRound = 0x7f0400c8;
        public static final int chart_area_text_size = 0x7f0400de;
        public static final int chart_area_text_visibility = 0x7f0400df;
        public static final int chart_choose_color = 0x7f0400e0;
        public static final int chart_default_color = 0x7f0400e3;
        public static final int chart_draw_text_enable = 0x7f0400e6;
        public static final int chart_line_color = 0x7f0400e7;
        public static final int chart_line_width = 0x7f0400e8;
        public static final int chart_text_color = 0x7f0400e9;
        public static final int chart_text_size = 0x7f0400ea;
        public static final int divider_line_color = 0x7f0401cf;
        public static final int dot_color = 0x7f0401d0;
        public static final int dot_num = 0x7f0401d1;
        public static final int dot_radius = 0x7f0401d2;
        public static final int dot_scaled_radius = 0x7f0401d3;
        public static final int dot_space = 0x7f0401d4;
        public static final int dotted_line_color = 0x7f0401d5;
        public static final int dotted_line_text_size = 0x7f0401d6;
        public static final int dotted_line_visibility = 0x7f0401d7;
        public static final int drawableLeft = 0x7f0401df;
        public static final int drawableRight = 0x7f0401e1;
        public static final int endAlpha = 0x7f0401f9;
        public static final int fadeEnable = 0x7f04022b;
        public static final int firstScale = 0x7f040232;
        public static final int hasEffect = 0x7f04027c;
        public static final int isBgRoundRect = 0x7f0402b4;
        public static final int largeScaleColor = 0x7f0402e0;
        public static final int largeScaleStroke = 0x7f0402e1;
        public static final int maxProgress = 0x7f040397;
        public static final int maxScale = 0x7f040398;
        public static final int midScaleColor = 0x7f0403a1;
        public static final int midScaleStroke = 0x7f0403a2;
        public static final int minScale = 0x7f0403aa;
        public static final int mode = 0x7f0403b4;
        public static final int progress = 0x7f040426;
        public static final int progressColor = 0x7f040429;
        public static final int progressWidth = 0x7f04042a;
        public static final int progress_color = 0x7f04042b;
        public static final int resultNumColor = 0x7f040446;
        public static final int resultNumTextSize = 0x7f040447;
        public static final int rulerHeight = 0x7f04044e;
        public static final int rulerToResultgap = 0x7f04044f;
        public static final int sProgressColor = 0x7f040450;
        public static final int sProgressWidth = 0x7f040451;
        public static final int scaleCount = 0x7f040453;
        public static final int scaleGap = 0x7f040455;
        public static final int scaleLimit = 0x7f040457;
        public static final int scaleNumColor = 0x7f040458;
        public static final int scaleNumTextSize = 0x7f040459;
        public static final int scale_interpolator = 0x7f04045d;
        public static final int shadowColor = 0x7f040473;
        public static final int shadowRadius = 0x7f040474;
        public static final int showScaleResult = 0x7f04048c;
        public static final int showText = 0x7f04048d;
        public static final int smallScaleColor = 0x7f04049b;
        public static final int smallScaleStroke = 0x7f04049c;
        public static final int startAlpha = 0x7f0404ae;
        public static final int startAngle = 0x7f0404af;
        public static final int start_angle = 0x7f0404b7;
        public static final int sweep_angle = 0x7f0404d9;
        public static final int textColor = 0x7f04052d;
        public static final int textSize = 0x7f04053f;
        public static final int thumb_Bitmap = 0x7f040558;
        public static final int thumb_background_color = 0x7f040559;
        public static final int title = 0x7f040567;
        public static final int titleTextColor = 0x7f040573;
        public static final int unit = 0x7f0405b3;
        public static final int unitColor = 0x7f0405b4;
        public static final int unitTextSize = 0x7f0405b5;
        public static final int velocity = 0x7f0405bd;
        public static final int wDividerLineColor = 0x7f0405c7;
        public static final int wDottedLineColor = 0x7f0405c8;
        public static final int wSelectedBarColor = 0x7f0405c9;
        public static final int wSelectedLineColor = 0x7f0405ca;
        public static final int wSelectedLineWidth = 0x7f0405cb;
        public static final int wTextColor = 0x7f0405cc;
        public static final int wTextSize = 0x7f0405cd;
        public static final int wThumbBgColor = 0x7f0405ce;
        public static final int wThumbBitmap = 0x7f0405cf;
        public static final int wUnselectedBarColor = 0x7f0405d0;
        public static final int xOffset = 0x7f0405e9;
        public static final int yOffset = 0x7f0405ea;
        public static final int y_axis_margin_of_text = 0x7f0405eb;
        public static final int zoomEnable = 0x7f0405f0;
    }

    public static final class color {
        private color() {}

        public static final int blue2 = 0x7f060024;
        public static final int color_0D000000 = 0x7f06003c;
        public static final int color_333333 = 0x7f06003f;
        public static final int color_666666 = 0x7f060058;
        public static final int color_black = 0x7f0600a3;
        public static final int color_primary = 0x7f0600b0;
        public static final int color_white = 0x7f0600b4;
        public static final int gray1 = 0x7f0600ef;
        public static final int gray2 = 0x7f0600f0;
        public static final int gray3 = 0x7f0600f1;
        public static final int gray4 = 0x7f0600f2;
        public static final int graya = 0x7f0600f3;
        public static final int purple1 = 0x7f0603c5;
        public static final int red2 = 0x7f0603c6;
        public static final int red3 = 0x7f0603c7;
        public static final int white1 = 0x7f0603f8;
        public static final int yellow2 = 0x7f0603f9;
        public static final int yellow3 = 0x7f0603fa;
    }

    public static final class drawable {
        private drawable() {}

        public static final int refresh_animation_text = 0x7f080160;
        public static final int shape_67d493_corner8 = 0x7f08018d;
        public static final int shape_primary_corner15 = 0x7f0801cd;
        public static final int shape_white_corner10 = 0x7f0801d4;
        public static final int shape_white_corner14 = 0x7f0801d8;
        public static final int shape_white_corner30 = 0x7f0801dc;
        public static final int shape_white_corner37 = 0x7f0801de;
        public static final int shape_white_top_corner = 0x7f0801e2;
    }

    public static final class id {
        private id() {}

        public static final int bottom_dialog_cancel_btn = 0x7f09007a;
        public static final int bottom_dialog_confirm_btn = 0x7f09007b;
        public static final int bottom_dialog_container = 0x7f09007c;
        public static final int fill = 0x7f0901b0;
        public static final int fill_and_stroke = 0x7f0901b4;
        public static final int frame_layout = 0x7f0901cb;
        public static final int iv_bg = 0x7f090221;
        public static final int llc_bg = 0x7f0902b9;
        public static final int msg_tv = 0x7f090302;
        public static final int pb_point = 0x7f09035d;
        public static final int stroke = 0x7f09043b;
        public static final int title_add_img = 0x7f090479;
        public static final int title_back_img = 0x7f09047a;
        public static final int title_function_tv = 0x7f09047d;
        public static final int title_name_tv = 0x7f09047f;
        public static final int tv_content = 0x7f0904d8;
        public static final int tv_title = 0x7f0905a6;
    }

    public static final class layout {
        private layout() {}

        public static final int dialog_add_view = 0x7f0c0070;
        public static final int dialog_bottom = 0x7f0c0071;
        public static final int exercise_target_dialog_view = 0x7f0c0076;
        public static final int layout_title = 0x7f0c00ae;
        public static final int layout_title2 = 0x7f0c00af;
        public static final int pull_up_loading_view_text = 0x7f0c0106;
        public static final int sport_end_msg_dialog = 0x7f0c010c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int icon_black_left_arrow = 0x7f0f0123;
        public static final int icon_black_right_arrow = 0x7f0f0124;
        public static final int loading1 = 0x7f0f0127;
        public static final int loading2 = 0x7f0f0128;
        public static final int loading3 = 0x7f0f0129;
        public static final int loading4 = 0x7f0f012a;
    }

    public static final class string {
        private string() {}

        public static final int pickerview_cancel = 0x7f120263;
        public static final int pickerview_submit = 0x7f120269;
        public static final int push_weather = 0x7f1202cf;
    }

    public static final class style {
        private style() {}

        public static final int BottomDialogTheme = 0x7f130124;
        public static final int PopupWindowAnimation = 0x7f130151;
        public static final int dialog_animation = 0x7f130485;
        public static final int imageDialogTheme = 0x7f130486;
        public static final int loadingDialogTheme = 0x7f130488;
        public static final int motionLloadingDialogTheme = 0x7f130489;
        public static final int preview_photo_style = 0x7f13048c;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] CircleBarView = {R.attr.bar_width, R.attr.bg_color,
                R.attr.progress_color, R.attr.start_angle, R.attr.sweep_angle};
        public static final int CircleBarView_bar_width = 0;
        public static final int CircleBarView_bg_color = 1;
        public static final int CircleBarView_progress_color = 2;
        public static final int CircleBarView_start_angle = 3;
        public static final int CircleBarView_sweep_angle = 4;
        public static final int[] CircleSeekBar = {R.attr.capRound, R.attr.endAlpha, R.attr.fadeEnable,
                R.attr.maxProgress, R.attr.mode, R.attr.progress, R.attr.progressColor, R.attr.progressWidth,
                R.attr.sProgressColor, R.attr.sProgressWidth, R.attr.showText, R.attr.startAlpha, R.attr.startAngle,
                R.attr.textColor, R.attr.textSize, R.attr.velocity, R.attr.zoomEnable};
        public static final int CircleSeekBar_capRound = 0;
        public static final int CircleSeekBar_endAlpha = 1;
        public static final int CircleSeekBar_fadeEnable = 2;
        public static final int CircleSeekBar_maxProgress = 3;
        public static final int CircleSeekBar_mode = 4;
        public static final int CircleSeekBar_progress = 5;
        public static final int CircleSeekBar_progressColor = 6;
        public static final int CircleSeekBar_progressWidth = 7;
        public static final int CircleSeekBar_sProgressColor = 8;
        public static final int CircleSeekBar_sProgressWidth = 9;
        public static final int CircleSeekBar_showText = 10;
        public static final int CircleSeekBar_startAlpha = 11;
        public static final int CircleSeekBar_startAngle = 12;
        public static final int CircleSeekBar_textColor = 13;
        public static final int CircleSeekBar_textSize = 14;
        public static final int CircleSeekBar_velocity = 15;
        public static final int CircleSeekBar_zoomEnable = 16;
        public static final int[] LoadingDotView = {R.attr.anim_speed, R.attr.dot_color, R.attr.dot_num,
                R.attr.dot_radius, R.attr.dot_scaled_radius, R.attr.dot_space, R.attr.scale_interpolator};
        public static final int LoadingDotView_anim_speed = 0;
        public static final int LoadingDotView_dot_color = 1;
        public static final int LoadingDotView_dot_num = 2;
        public static final int LoadingDotView_dot_radius = 3;
        public static final int LoadingDotView_dot_scaled_radius = 4;
        public static final int LoadingDotView_dot_space = 5;
        public static final int LoadingDotView_scale_interpolator = 6;
        public static final int[] LoopView = {R.attr.awv_centerTextColor, R.attr.awv_dividerTextColor,
                R.attr.awv_initialPosition, R.attr.awv_isCurve, R.attr.awv_isLoop, R.attr.awv_itemsVisibleCount,
                R.attr.awv_lineSpace, R.attr.awv_outerTextColor, R.attr.awv_outerTextSize, R.attr.awv_scaleX,
                R.attr.awv_textsize};
        public static final int LoopView_awv_centerTextColor = 0;
        public static final int LoopView_awv_dividerTextColor = 1;
        public static final int LoopView_awv_initialPosition = 2;
        public static final int LoopView_awv_isCurve = 3;
        public static final int LoopView_awv_isLoop = 4;
        public static final int LoopView_awv_itemsVisibleCount = 5;
        public static final int LoopView_awv_lineSpace = 6;
        public static final int LoopView_awv_outerTextColor = 7;
        public static final int LoopView_awv_outerTextSize = 8;
        public static final int LoopView_awv_scaleX = 9;
        public static final int LoopView_awv_textsize = 10;
        public static final int[] RulerView = {R.attr.backgroundColor, R.attr.bgColor, R.attr.firstScale,
                R.attr.isBgRoundRect, R.attr.largeScaleColor, R.attr.largeScaleStroke, R.attr.maxScale,
                R.attr.midScaleColor, R.attr.midScaleStroke, R.attr.minScale, R.attr.resultNumColor,
                R.attr.resultNumTextSize, R.attr.rulerHeight, R.attr.rulerToResultgap, R.attr.scaleCount,
                R.attr.scaleGap, R.attr.scaleLimit, R.attr.scaleNumColor, R.attr.scaleNumTextSize,
                R.attr.showScaleResult, R.attr.smallScaleColor, R.attr.smallScaleStroke, R.attr.unit,
                R.attr.unitColor, R.attr.unitTextSize};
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
        public static final int[] ShadowLayout = {R.attr.bgColor, R.attr.blurRadius, R.attr.hasEffect,
                R.attr.shadowColor, R.attr.shadowRadius, R.attr.xOffset, R.attr.yOffset};
        public static final int ShadowLayout_bgColor = 0;
        public static final int ShadowLayout_blurRadius = 1;
        public static final int ShadowLayout_hasEffect = 2;
        public static final int ShadowLayout_shadowColor = 3;
        public static final int ShadowLayout_shadowRadius = 4;
        public static final int ShadowLayout_xOffset = 5;
        public static final int ShadowLayout_yOffset = 6;
        public static final int[] TitleView = {R.attr.drawableLeft, R.attr.drawableRight, R.attr.title,
                R.attr.titleTextColor};
        public static final int TitleView_drawableLeft = 0;
        public static final int TitleView_drawableRight = 1;
        public static final int TitleView_title = 2;
        public static final int TitleView_titleTextColor = 3;
        public static final int[] WeightChartView = {R.attr.wDividerLineColor, R.attr.wDottedLineColor,
                R.attr.wSelectedBarColor, R.attr.wSelectedLineColor, R.attr.wSelectedLineWidth, R.attr.wTextColor,
                R.attr.wTextSize, R.attr.wThumbBgColor, R.attr.wThumbBitmap, R.attr.wUnselectedBarColor};
        public static final int WeightChartView_wDividerLineColor = 0;
        public static final int WeightChartView_wDottedLineColor = 1;
        public static final int WeightChartView_wSelectedBarColor = 2;
        public static final int WeightChartView_wSelectedLineColor = 3;
        public static final int WeightChartView_wSelectedLineWidth = 4;
        public static final int WeightChartView_wTextColor = 5;
        public static final int WeightChartView_wTextSize = 6;
        public static final int WeightChartView_wThumbBgColor = 7;
        public static final int WeightChartView_wThumbBitmap = 8;
        public static final int WeightChartView_wUnselectedBarColor = 9;
        public static final int[] barChartStyle = {R.attr.chart_area_text_size, R.attr.chart_area_text_visibility,
                R.attr.chart_choose_color, R.attr.chart_default_color, R.attr.chart_draw_text_enable,
                R.attr.chart_line_color, R.attr.chart_line_width, R.attr.chart_text_color,
                R.attr.chart_text_size, R.attr.divider_line_color, R.attr.dotted_line_color,
                R.attr.dotted_line_text_size, R.attr.dotted_line_visibility, R.attr.thumb_Bitmap,
                R.attr.thumb_background_color, R.attr.y_axis_margin_of_text};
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
    }
}
