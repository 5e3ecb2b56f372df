/*
 * Collects the look and range of a wheel date/time picker through chained setters, each storing
 * one value in a public field and returning this; build then creates a TimePickerView from the
 * builder itself. Every field starts with a default, so only the options that differ need setting,
 * while date, startDate, endDate and decorView stay null until set. The context and the
 * OnTimeSelectListener are fixed at construction.
 */
package picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.talvofen.pickerview.view.TimePickerView;
import com.talvofen.pickerview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Options of the date/time picker; build() makes the TimePickerView that shows them.
 */
public class DatePickerBuilder {
    /**
     * Callback given to the constructor and kept in the final listener field.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public final Context context;
    public final OnTimeSelectListener listener;
    /**
     * Six flags in the order year, month, day, hour, minute, second; by default only the three
     * date wheels are on.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public String titleText = "";
    public String cancelText = "Cancel";
    public String submitText = "OK";
    /**
     * One suffix per wheel, in the same order as type; empty strings by default.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public int titleSize = 18;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 2f;
    public int itemMargin;
    public int titleColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    public int cancelColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public int titleBgColor = Color.WHITE;
    /**
     * Both this and textColorOut are fully opaque ARGB values, with alpha byte FF.
     */
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public boolean cyclic;
    public boolean outSideCancelable = true;
    public boolean centerLabel = true;
    public WheelView.WheelViewType dividerType = WheelView.WheelViewType.FILL;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public ViewGroup decorView;

    /**
     * Both arguments are kept exactly as given; nothing in the builder replaces them later.
     */
    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public DatePickerBuilder setType(boolean[] type) {
        // Keeps the caller's array itself, with no copy made, so later changes to that array show
        // through here; it is read in the six-wheel order described above.
        this.type = type;
        return this;
    }

    public DatePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public DatePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public DatePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /** Text after each wheel's values, in wheel order. */
    public DatePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Replaces all six labels at once; there is no setter for a single wheel.
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public DatePickerBuilder setTitleSize(int sp) {
        titleSize = sp;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int sp) {
        contentTextSize = sp;
        return this;
    }

    public DatePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Space in dp between the wheels. */
    public DatePickerBuilder setItemMargin(int dp) {
        itemMargin = dp;
        return this;
    }

    public DatePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public DatePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public DatePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public DatePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public DatePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public DatePickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    /**
     * Despite its name this is a setter: it stores the flag and returns the builder for chaining;
     * false by default.
     */
    public DatePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Whether a tap outside the picker closes it. */
    public DatePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** true: the label stands once beside the centre row; false: after every value. */
    public DatePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public DatePickerBuilder setDividerType(WheelView.WheelViewType type) {
        dividerType = type;
        return this;
    }

    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        // Stores both ends exactly as passed, including null, in one call.
        startDate = start;
        endDate = end;
        return this;
    }

    /** The view the picker is laid over, e.g. the activity's android.R.id.content. */
    public DatePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        // Each call creates a new TimePickerView, passing this builder as its only argument.
        return new TimePickerView(this);
    }
}
