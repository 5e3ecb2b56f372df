/*
 * Builds a modal picker in code from a DatePickerBuilder's options and adds it to the builder's
 * decor view on show. The constructor clamps the start date into [start, end], creates a wheel for
 * each field whose type flag is set, and fills all six value lists. values holds the numbers each
 * wheel offers, while current holds the selected date. Turning a wheel sets that field in current,
 * then refills the month and day lists after it, so month and day bounds follow the range and the
 * month length. Submit dismisses the picker, then passes current's time to the listener.
 */
package com.talvofen.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import picker.DatePickerBuilder;

/**
 * Date/time picker laid over the builder's decor view: a title bar (cancel, title, submit) above
 * one wheel per shown field. Year, month and day stay inside the builder's range.
 */
public class TimePickerView {
    /**
     * Index i here is field i everywhere else too: wheels, values, options.type and
     * options.labels.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final DatePickerBuilder options;
    private final FrameLayout overlay;
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(DatePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        // Without a builder range, the defaults are 1 Jan 1900 to 31 Dec 2100 at 00:00:00, with
        // Calendar months 0-based.
        start = options.startDate != null ? options.startDate : year(1900, 0, 1);
        end = options.endDate != null ? options.endDate : year(2100, 11, 31);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        // Clamping first means every later fill starts from a value the range allows.
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        // The clickable overlay catches taps outside the panel, but they dismiss the picker only
        // when outSideCancelable is set.
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        // The panel consumes its own taps so they do not fall through to the overlay's dismiss
        // handler.
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, options.cancelText, options.cancelColor, 16);
        TextView title = text(context, options.titleText, options.titleColor, options.titleSize);
        TextView submit = text(context, options.submitText, options.submitColor, 16);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // The overlay is removed before the listener runs, and current is read afterwards, so
            // the listener sees the last wheel change.
            dismiss();
            options.listener.onTimeSelect(current.getTime(), overlay);
        });
        bar.addView(cancel);
        // The title takes the remaining width (weight 1, wrap height) between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        panel.addView(bar);
        LinearLayout row = new LinearLayout(context);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                context.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, options.itemMargin,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<>());
            // A value list is added for every field, hidden ones included, so values.get(i) stays
            // aligned with FIELDS; hidden fields keep wheels[i] null.
            if (!options.type[i]) continue;
            WheelView wheel = new WheelView(context);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextSize(px);
            wheel.setCenterTextColor(options.textColorCenter);
            wheel.setOuterTextColor(options.textColorOut);
            wheel.setLoop(options.cyclic);
            if (options.dividerType == WheelView.WheelViewType.NULL) wheel.setDividerColor(Color.TRANSPARENT);
            final int field = i;
            // The final copy of i lets each lambda report its own field index.
            wheel.setListener(index -> onWheel(field, index));
            wheels[i] = wheel;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1);
            lp.setMarginEnd(margin);
            row.addView(wheel, lp);
            // With centerLabel, the unit label is a separate fixed text beside the wheel;
            // otherwise fill appends it to every item.
            if (options.centerLabel && !options.labels[i].isEmpty()) {
                row.addView(text(context, options.labels[i], options.textColorCenter, options.contentTextSize));
            }
        }
        panel.addView(row);
        overlay.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // Fields are filled in order, so each field's bounds see the already-clamped fields before
        // it.
        for (int i = 0; i < 6; i++) fill(i);
    }

    private static Calendar year(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(32, 24, 32, 24);
        return tv;
    }

    /**
     * True when every field before this one equals the start date's, so this field's lower bound
     * comes from start; field 0 is always true. With start 2020-03-15, a current year of 2020
     * gives a month minimum of 2 (March), while 2021 gives 0.
     */
    private boolean atStart(int field) {
        for (int i = 0; i < field; i++) {
            if (current.get(FIELDS[i]) != start.get(FIELDS[i])) return false;
        }
        return true;
    }

    /**
     * The mirror of atStart for the end date: true when every earlier field equals end's, so the
     * end value caps this field.
     */
    private boolean atEnd(int field) {
        for (int i = 0; i < field; i++) {
            if (current.get(FIELDS[i]) != end.get(FIELDS[i])) return false;
        }
        return true;
    }

    /** Rebuilds the values of one wheel from the fields before it; year/month/day keep to the range. */
    private void fill(int field) {
        // The default bounds are year from the range, month 0-11, day 1 to the month's length,
        // hour 0-23, and minute and second 0-59.
        int min = field == 0 ? start.get(Calendar.YEAR) : field == 2 ? 1 : 0;
        int max = field == 0 ? end.get(Calendar.YEAR) : field == 1 ? 11 : field == 2
                ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : field == 3 ? 23 : 59;
        // Only month and day get range-tight bounds; hour, minute and second keep their full
        // bounds even on the start or end day.
        if (field == 1 || field == 2) {
            if (atStart(field)) min = start.get(FIELDS[field]);
            if (atEnd(field)) max = Math.min(max, end.get(FIELDS[field]));
        }
        // The current value is pulled into bounds; for example, day 31 with bounds ending at 30
        // becomes 30.
        int value = Math.max(min, Math.min(max, current.get(FIELDS[field])));
        int day = current.get(Calendar.DAY_OF_MONTH);
        // Day is set to 1 before changing year or month because Calendar is lenient: 31 Jan set to
        // February would otherwise roll into March. Afterwards the day is restored, capped at the
        // new month's length.
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[field], value);
        // When the day field itself is filled, the clamped value is set instead of the restored
        // day.
        current.set(Calendar.DAY_OF_MONTH, field == 2 ? value : Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        List<Integer> list = values.get(field);
        list.clear();
        List<String> texts = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            list.add(v);
            // Month items are shown 1-based while the list stores 0-based numbers; wheel index i
            // selects list.get(i), which is min + i.
            texts.add((field == 1 ? v + 1 : v) + (options.centerLabel ? "" : options.labels[field]));
        }
        if (wheels[field] != null) {
            wheels[field].setItems(texts);
            // The wheel position is the value's offset from min.
            wheels[field].setCurrentPosition(value - min);
        }
    }

    private void onWheel(int field, int index) {
        // Same day-to-1 step as in fill: changing 31 Mar to February in a leap year gives 29 Feb
        // rather than a March date.
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[field], values.get(field).get(index));
        if (field != 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // Only the fields after the changed one are refilled, month before day, because refilling
        // month can re-clamp current and change the day bounds; changing hour, minute or second
        // refills nothing.
        for (int i = field + 1; i < 3; i++) fill(i);
    }

    /** The values a wheel offers now (months 0-based), for the field order year..second. */
    public List<Integer> getValues(int field) {
        // The live list is returned, and fill later clears and refills it in place.
        return values.get(field);
    }

    public WheelView getWheel(int field) {
        // Null for fields whose type flag is false.
        return wheels[field];
    }

    public void show() {
        // The guard keeps the overlay from being added twice; the overlay fills the decor view,
        // and the panel sits at its bottom.
        if (overlay.getParent() == null) {
            options.decorView.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void dismiss() {
        // Removes the overlay from whatever parent holds it; does nothing when the picker is not
        // shown.
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
