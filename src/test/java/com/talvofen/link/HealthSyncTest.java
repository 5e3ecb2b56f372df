/*
 * Loads the StandInWatch with a day and a half of steps, two sleep sessions, a sport session and
 * lab readings, then connects and binds. It then sends the Health tab's requests and checks what
 * lands in the repositories. sync clears the posted events, sends each request through
 * ServiceLocator, and waits until every event in UPLOADED is posted again, so each call sees a
 * fresh round. A second sync after new data checks that stored records are not added twice while
 * the day's step hours and summary grow.
 */
package com.talvofen.link;

import app.util.DateUtils;
import app.util.PrefsStore;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.DeviceInfoEntity;
import com.talvofen.db.entity.RecordEntity;
import com.talvofen.db.entity.SportEntity;
import com.talvofen.db.entity.StepRecordEntity;
import com.talvofen.db.entity.TodayStepEntity;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.DataSync;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HealthSyncTest {
    /**
     * sync waits for all ten of these, in any order, before it returns.
     */
    private static final List<String> UPLOADED = Arrays.asList("event_device_upload_step_record", "event_device_upload_sleep_record",
            "event_device_upload_sport_record", "event_device_upload_heart_rate", "event_device_upload_blood_pressure",
            "event_device_upload_blood_oxygen", "event_body_temperature", "event_upload_blood_lipids", "event_upload_blood_sugar",
            "event_upload_uric_acid");
    /**
     * Each test instance powers on its own watch; tearDown powers it off after the link is
     * dropped.
     */
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5E");
    private LinkTestSupport.Events events;

    @After
    public void tearDown() {
        // events is set by connectAndBind inside the test, so it is unregistered here before the
        // link goes down.
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    /** What the Health tab's refresh asks for; the lab values have no request method, their keys go as they are. */
    private void sync() {
        // Cleared first so containsAll below waits for this round's uploads, not those of an
        // earlier sync.
        events.posted.clear();
        DataSync sync = ServiceLocator.getDataSync();
        for (byte[] frame : new byte[][]{sync.getCurrentStep(), sync.getAllStepHistoryRecord(), sync.getAllSleepHistoryRecord(),
                sync.getAllSportHistoryRecord(), sync.getAllHeartRateHistoryRecord(), sync.getAllBloodPressureHistoryRecord(),
                sync.getAllBloodOxygenHistoryRecord(), sync.getAllBodyTemperatureHistoryRecord(), Frame.command(Frame.GROUP_DATA, 15),
                Frame.command(Frame.GROUP_DATA, 16), Frame.command(Frame.GROUP_DATA, 17)}) {
            // The answers arrive on the link's threads while waitFor runs the main looper.
            ServiceLocator.sendWhenConnectedAndNotUpgrading(frame);
        }
        LinkTestSupport.waitFor(() -> events.posted.containsAll(UPLOADED));
    }

    private static RecordEntity record(String date, int type) {
        // Returns only the first record of a type for a date; the test checks counts separately
        // where more than one may exist.
        return RepositoryManager.getInstance().getUserRepo().findByDate(date, type).get(0);
    }

    @Test
    public void recordsTheWatchHoldsAreStoredOnceWithTheDaySummaries() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1; the day before is taken with add, so month
        // and year changes are handled.
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        c.add(Calendar.DAY_OF_MONTH, -1);
        int[] before = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd"), yesterday = DateUtils.formatDate(c.getTime(), "yyyy-MM-dd");
        // Today's hours 0 and 2 and yesterday's hour 23 are loaded, leaving today's hour 1 empty.
        watch.stepHour(y, m, d, 0, 120, 90, 8000, 2, 1);
        watch.stepHour(y, m, d, 2, 1500, 1100, 60000, 12, 1);
        watch.stepHour(before[0], before[1], before[2], 23, 300, 200, 15000, 3, 1);
        // Two sleep sessions run from minute 60 to 420 and from 430 to 480.
        watch.sleep(y, m, d, 60, 420, 150, 180, 30);
        watch.sleep(y, m, d, 430, 480, 0, 40, 10);
        watch.sport(new int[]{before[0], before[1], before[2], 18, 0, 0}, new int[]{before[0], before[1], before[2], 18, 30, 5},
                1805, 3, 132, 4000, 3200, 210000);
        // Times are seconds into the day: 9 * 3600 + 5 * 60 is 09:05.
        watch.reading(7, y, m, d, 9 * 3600 + 5 * 60, 0, 0, 0, 72);
        watch.reading(8, y, m, d, 9 * 3600 + 6 * 60, 0, 0, 121, 79);
        watch.reading(9, y, m, d, 9 * 3600 + 7 * 60, 0, 0, 0, 97);
        watch.reading(10, y, m, d, 9 * 3600 + 8 * 60, 0, 0, 36, 5);
        watch.lipids(y, m, d, 10 * 3600, 0, 520, 170, 130, 260);
        watch.reading(16, y, m, d, 10 * 3600 + 60, 0, 0, 1, 44);
        watch.reading(17, y, m, d, 10 * 3600 + 120, 1, 2, 1, 104);
        // The connection is made only after the data is in place, so the first sync finds all of
        // it on the watch.
        events = LinkTestSupport.connectAndBind(watch);
        // Set after connectAndBind, whose startApp initialises PrefsStore, and before sync, whose
        // step summary is expected to carry 9000.
        PrefsStore.getInstance().put("key_user_step_target", 9000);

        sync();
        RepositoryManager repos = RepositoryManager.getInstance();
        TodayStepEntity now = repos.getFileRepo().getTodayStepByDate(today);
        // Only today's hours count: 120 + 1500 steps, 90 + 1100 distance and 8000 + 60000
        // calories.
        assertEquals(Arrays.asList(1620, 1190, 68000), Arrays.asList(now.getStep(), now.getDistance(), now.getCalorie()));
        // Group i is hour i; the hour the watch has nothing for (all 0xFF) is stored as 0.
        List<StepRecordEntity> hours = repos.getOtaRepo().getStepRecordsByDate(today);
        assertEquals(Arrays.asList(120, 0, 1500), Arrays.asList(hours.get(0).getStep(), hours.get(1).getStep(), hours.get(2).getStep()));
        // Yesterday's hour 23 lands in yesterday's list at index 23.
        assertEquals(300, repos.getOtaRepo().getStepRecordsByDate(yesterday).get(23).getStep());
        DeviceInfoEntity steps = repos.getSettingsRepo().findByDateList(1, today).get(0);
        assertEquals(Arrays.asList(1620, 9000), Arrays.asList(steps.getTotalStep(), steps.getStepTarget()));
        assertEquals(2, repos.getHealthRepo().getSleepRecordsByDate(today).size());
        DeviceInfoEntity sleep = repos.getSettingsRepo().findByDateList(2, today).get(0);
        // The totals follow the two sessions: (420 - 60) + (480 - 430) = 410 minutes, deep 150 +
        // 0, light 180 + 40, wake 30 + 10.
        assertEquals(Arrays.asList(410, 150, 220, 40), Arrays.asList(sleep.getTotalTime(), sleep.getTotalDeep(), sleep.getTotalLight(),
                sleep.getTotalWake()));
        SportEntity sport = repos.getSleepRepo().getSportsByDate(yesterday).get(0);
        // The start is yesterday at 18:00:00, and 1805 seconds is the 30 min 5 s to the end time.
        assertEquals(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", yesterday + " 18:00:00"), sport.getStartTime());
        assertEquals(Arrays.asList(1805L, 3, 132, 4000, 3200, 210000), Arrays.asList(sport.getDuration(), sport.getType(),
                sport.getAverageHr(), sport.getStep(), sport.getDistance(), sport.getCalorie()));
        assertEquals("09:05", record(today, 1).getTime());
        assertEquals(72, record(today, 1).getValue());
        assertEquals(Arrays.asList(121, 79), Arrays.asList(record(today, 3).getHighPressure(), record(today, 3).getLowPressure()));
        assertEquals(97, record(today, 2).getValue());
        // The temperature reading's 36 and 5 are expected back as 365.
        assertEquals(365, record(today, 4).getValue());
        assertEquals(520, repos.getWeatherRepo().findByTimestamp(DateUtils.parseToMillis("yyyy-MM-dd HH:mm", today + " 10:00")).get(0)
                .getTotalCholesterol());
        // The key 16 reading's last values 1 and 44 are expected back as 300, which is 1 * 256 +
        // 44.
        assertEquals(300, repos.getMessageRepo().findByTimestamp(DateUtils.parseToMillis("yyyy-MM-dd HH:mm", today + " 10:01")).get(0)
                .getValue());
        assertEquals(2, repos.getAlarmRepo().getUricAcidByTimestamp(DateUtils.parseToMillis("yyyy-MM-dd HH:mm", today + " 10:02")).get(0)
                .getBodyStatus());

        // A second sync stores only what is new; the day's hours grow past those stored and its summary follows.
        watch.reading(7, y, m, d, 11 * 3600, 0, 0, 0, 80);
        // Hour 5 is new for today, and a heart-rate reading at 11:00 joins the one at 09:05.
        watch.stepHour(y, m, d, 5, 400, 300, 9000, 4, 1);
        sync();
        // The heart-rate count is the old record plus the new one; blood pressure, unchanged on
        // the watch, stays at one.
        assertEquals(2, repos.getUserRepo().findByDate(today, 1).size());
        assertEquals(1, repos.getUserRepo().findByDate(today, 3).size());
        assertEquals(400, repos.getOtaRepo().getStepRecordsByDate(today).get(5).getStep());
        // The day summary grows by the new hour: 1620 + 400 = 2020.
        assertEquals(2020, repos.getSettingsRepo().findByDateList(1, today).get(0).getTotalStep());
        assertEquals(2, repos.getHealthRepo().getSleepRecordsByDate(today).size());
        // Sleep, sport and lipid records already stored are not added again.
        assertEquals(1, repos.getSleepRepo().getSportsByDataSource(1).size());
        assertEquals(1, repos.getWeatherRepo().findByTimestamp(DateUtils.parseToMillis("yyyy-MM-dd HH:mm", today + " 10:00")).size());
    }
}
