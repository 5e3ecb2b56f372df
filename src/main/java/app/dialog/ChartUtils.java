/*
 * Static helpers that prepare chart axis data: a centered anti-aliased label paint, evenly spaced
 * tick values, and day labels for week and month views. The list builders append to the list the
 * caller passes in and return that same list, so a non-empty list keeps its earlier entries.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class ChartUtils {

    public static Paint createLabelPaint(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1.0f);
        paint.setColor(ContextCompat.getColor(context, 2131099756));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Produces dataLength+1 ticks: the first is min, and the rest are multiples of a step rounded
     * up to a multiple of five. Example: dataLength 4 and max 90 give step 22 and stepFour 4,
     * which is bumped to 5, so the ticks are min, 25, 50, 75, 100; max 100 keeps stepFour at 5.
     */
    public static List buildTickValues(int dataLength, int min, double max, List values) {
        int step = (int) (max / dataLength);
        int stepFour = step / 5;
        // A zero max still gets a stepFour of 1, so the ticks after min step by 5 instead of all
        // being zero.
        if (step % 5 > 0 || max % 5 > 0.0 || max == 0.0) {
            stepFour++;
        }
        for (int i = 0; i < dataLength + 1; ++i) {
            if (i == 0) {
                values.add(min);
            } else {
                values.add(i * stepFour * 5);
            }
        }
        return values;
    }

    public static List buildWeekLabels(Context context, List dayLabels) {
        dayLabels.add(context.getString(2131887059));
        dayLabels.add(context.getString(2131887057));
        dayLabels.add(context.getString(2131887061));
        dayLabels.add(context.getString(2131887062));
        dayLabels.add(context.getString(2131887060));
        dayLabels.add(context.getString(2131887056));
        dayLabels.add(context.getString(2131887058));
        return dayLabels;
    }

    /**
     * Day counts other than 28 to 31 add nothing and return the list unchanged.
     */
    public static List buildMonthDayLabels(int days, List dayLabels) {
        switch (days) {
            case 28:
            case 29:
                dayLabels.add("1");
                dayLabels.add("8");
                dayLabels.add("15");
                dayLabels.add("22");
                dayLabels.add("28");
                break;
            case 30:
            case 31:
                dayLabels.add("2");
                dayLabels.add("9");
                dayLabels.add("16");
                dayLabels.add("23");
                dayLabels.add("30");
                break;
        }
        return dayLabels;
    }
}
