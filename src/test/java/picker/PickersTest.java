/*
 * Drives the date picker, the looping options wheel and the colour wheel under Robolectric with
 * synthetic gestures. It then checks the values each wheel offers and what reaches each listener.
 * drag plays one slow gesture and lets the main looper settle it. picker builds every date picker
 * over one fixed range. submit finds the submit button by its place in the view tree, so a picker
 * must already be shown in the content view.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ricky.color_picker.ui.ColorWheelPickerView;
import com.talvofen.imewear.R;
import com.talvofen.pickerview.view.TimePickerView;
import com.talvofen.view.looview.LoopView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickersTest {
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /** A slow finger drag by dy pixels (negative = up), then the wheel settles. */
    static void drag(View view, float dy) {
        // Ten moves 200 ms apart spread dy evenly from y 300, so a drag of 36 moves 3.6 px per
        // step, and the up comes 400 ms after the last move.
        long t = 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, 300 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        // Runs the main-looper tasks due within one second of fake time, so the wheel has finished
        // settling before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the result is midnight and can equal a picked Date;
        // months are zero-based, so day(2025, 2, 10) is 10 March 2025.
        c.clear();
        c.set(y, m, d);
        return c;
    }

    @Test
    public void dateOptionsLoopAndColourPickersGiveTheirRangesAndSelection() {
        Date[] picked = new Date[1];
        ViewGroup content = activity.findViewById(android.R.id.content);
        TimePickerView date = new DatePickerBuilder(activity, (d, v) -> picked[0] = d)
                .setRangeDate(day(2025, 0, 20), day(2025, 2, 15)).setDate(day(2025, 2, 10))
                .setDecorView(content).build();
        date.show();
        // The range is 20 January to 15 March 2025 with 10 March chosen, so months 0 to 2 are
        // offered and March stops at day 15.
        assertEquals(Arrays.asList(0, 1, 2), date.getValues(1));
        assertEquals(15, date.getValues(2).size());
        // 36 px down is expected to step the month wheel back one item, to February, whose 28 days
        // in 2025 then fill the day wheel while the day stays 10.
        drag(date.getWheel(1), 36);
        assertEquals(28, date.getValues(2).size());
        submit();
        assertEquals(day(2025, 1, 10).getTime(), picked[0]);
        assertFalse(date.isShowing());

        List<Integer> chosen = new ArrayList<>();
        LoopView options = activity.getLayoutInflater().inflate(R.layout.view_options_picker, content)
                .findViewById(R.id.picker);
        options.setItems(Arrays.asList("Bug", "Idea", "Other", "Praise", "Question"));
        options.setCurrentPosition(2);
        options.setListener(chosen::add);
        // From index 2 of five items, 72 px up is expected to select index 4, two items of 36 px
        // each, and report it once.
        drag(options, -72);
        options.disableLoop();
        // With looping off, a drag far past the last item must report nothing new, so the list
        // stays [4].
        drag(options, -400);
        assertEquals(Arrays.asList(4), chosen);
        options.setLoop(true);
        drag(options, -36);
        assertEquals(Arrays.asList(4, 0), chosen);

        int[] colour = new int[1];
        ColorWheelPickerView wheel = new ColorWheelPickerView(activity, null);
        wheel.layout(0, 0, 200, 200);
        wheel.setOnColorSelectedListener(new ColorPickListener() {
            @Override
            public void onColorSelected(int c) {
                colour[0] = c;
            }

            @Override
            public void onColorChanging(int c) {
            }
        });
        // The 200 by 200 layout puts the centre at (100, 100): an up on the rim at angle zero is
        // expected to give red, and one at the centre gives white.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals(Color.RED, colour[0]);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(Color.WHITE, colour[0]);
    }

    private TimePickerView picker(Calendar date) {
        return picker(date, (d, v) -> { });
    }

    /**
     * Every date test shares the range 20 January 2024 to 15 March 2025.
     */
    private TimePickerView picker(Calendar date, DatePickerBuilder.OnTimeSelectListener listener) {
        return new DatePickerBuilder(activity, listener).setRangeDate(day(2024, 0, 20), day(2025, 2, 15))
                .setDate(date).setDecorView(activity.findViewById(android.R.id.content)).build();
    }

    /** Taps the shown picker's submit button. */
    private void submit() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void dateWheelsFollowTheRangeAndTheMonthLength() {
        TimePickerView start = picker(day(2024, 0, 25));
        assertEquals(Arrays.asList(2024, 2025), start.getValues(0));
        assertEquals(12, start.getValues(1).size());
        assertEquals(20, (int) start.getValues(2).get(0));
        assertEquals(31, (int) start.getValues(2).get(11));
        assertEquals(29, picker(day(2024, 1, 10)).getValues(2).size());
        TimePickerView before = picker(day(2023, 5, 1));
        // A date before the range is expected to move to the range start: the day wheel begins at
        // 20 and, with 12 items, ends at 31.
        assertEquals(Arrays.asList(20, 31), Arrays.asList(before.getValues(2).get(0), before.getValues(2).size() + 19));
        assertEquals(3, picker(day(2025, 2, 1)).getValues(1).size());
    }

    @Test
    public void monthWheelKeepsTheDayInsideAShorterMonth() {
        Date[] picked = new Date[1];
        TimePickerView date = picker(day(2024, 0, 31), (d, v) -> picked[0] = d);
        date.show();
        // 36 px up steps 31 January forward to February 2024, a leap month, so the day is expected
        // to drop to 29.
        drag(date.getWheel(1), -36);
        assertEquals(29, date.getValues(2).size());
        submit();
        assertEquals(day(2024, 1, 29).getTime(), picked[0]);
    }
}
