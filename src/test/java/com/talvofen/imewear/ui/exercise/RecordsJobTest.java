/*
 * Stores four sport sessions in the database and checks that the exercise record screen totals
 * them for the day, the week and the month. It also opens the detail screen for each session of
 * the day and expects empty panels for a month without data. show() sets the screen's static
 * selected date, posts the refresh event and idles the main looper so the fragments have redrawn
 * before they are read.
 */
package com.talvofen.imewear.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.db.entity.SportEntity;
import com.talvofen.imewear.databinding.FragmentExerciseRecordDayBinding;
import com.talvofen.imewear.databinding.FragmentExerciseRecordMonthBinding;
import com.talvofen.imewear.databinding.FragmentExerciseRecordWeekBinding;
import com.talvofen.kernel.mutual.repository.RepositoryManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.DataTestBase;
import com.talvofen.imewear.MyApplication;
import app.util.DateUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RecordsJobTest extends DataTestBase {
    /**
     * The sport id joins the date and the type, so each date and type pair is one row. A session
     * starts 8 hours (28,800,000 ms) after the parsed date and ends seconds × 1000 ms later.
     */
    private static void store(String date, int source, int type, long seconds, int cal) {
        SportEntity e = new SportEntity();
        e.setSportId(date + type);
        e.setDate(date);
        e.setStartTime(DateUtils.parseDate(date).getTime() + 8 * 3600_000L);
        e.setEndTime(e.getStartTime() + seconds * 1000);
        e.setDataSources(source);
        e.setType(type);
        e.setDuration(seconds);
        e.setCalorie(cal);
        RepositoryManager.getInstance().getSleepRepo().insertSport(e);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void show(String date) {
        ExerciseRecordActivity.selectedDate = DateUtils.parseDate(date);
        EventBus.getDefault().post("event_refresh_exercise_record");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayWeekAndMonthTotalsAndTheDetailOfWatchAndPhoneSessions() {
        // Two sessions fall on the selected day, a third two days earlier in the same week, and a
        // fourth later in the month.
        store("2025-03-12", 2, ExerciseType.WALK.getCode(), 1800, 150_000);
        store("2025-03-12", 1, IndoorSportType.YOGA.code, 3600, 200_000);
        store("2025-03-10", 2, ExerciseType.RUNNING.getCode(), 2400, 300_000);
        store("2025-03-25", 1, IndoorSportType.CYCLING.code, 600, 50_000);
        ExerciseRecordActivity screen = Robolectric.buildActivity(ExerciseRecordActivity.class).setup().get();
        show("2025-03-12");

        FragmentExerciseRecordDayBinding day = screen.dayFragment.getBinding();
        // Day totals: 1800 + 3600 = 5400 s reads as 1 and 30, calories of 150,000 + 200,000 show
        // as 350, and the count is 2.
        assertEquals("1 30 350 2", day.valueText3.getText() + " " + day.valueText5.getText() + " "
                + day.valueText1.getText() + " " + day.valueText7.getText());
        screen.getBinding().headBinding.tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentExerciseRecordWeekBinding week = screen.weekFragment.getBinding();
        // The week adds the 2400 s run: 7800 s reads as 2 and 10, calories show as 650, and the
        // count is 3.
        assertEquals("2 10 650 3", week.valueText3.getText() + " " + week.valueText5.getText() + " "
                + week.valueText1.getText() + " " + week.valueText7.getText());
        FragmentExerciseRecordMonthBinding month = screen.monthFragment.getBinding();
        // The month adds the 50,000-calorie cycling session, giving 700 and a count of 4.
        assertEquals("700 4", month.valueText1.getText() + " " + month.valueText7.getText());

        RecyclerView list = day.recordList;
        // Laying the list out creates the row views, so positions 0 and 1 have holders to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 0 is expected to be the yoga session and position 1 the walk, which the detail
        // titles confirm.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent yoga = shadowOf(screen).getNextStartedActivity();
        ExerciseRecordDetailActivity detail = Robolectric.buildActivity(ExerciseRecordDetailActivity.class, yoga).setup().get();
        assertEquals("Yoga", text(detail.getBinding().titleView, com.talvofen.view.R.id.title_name_tv));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = Robolectric.buildActivity(ExerciseRecordDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Walking", text(detail.getBinding().titleView, com.talvofen.view.R.id.title_name_tv));

        // The newly selected month has no sessions, so both footers show, the week's centre panel
        // is hidden and the month count reads 0.
        show("2025-04-15");
        assertEquals(View.VISIBLE, week.footerLayout.getVisibility());
        assertEquals(View.INVISIBLE, week.centerPanel.getVisibility());
        assertEquals(View.VISIBLE, month.footerLayout.getVisibility());
        assertEquals("0", month.valueText7.getText().toString());
    }
}
