/*
 * Drives a bound StandInWatch through actions it starts on its own, then checks the bus events in
 * order and the records stored for today. The actions are finding the phone, the camera and
 * shutter, music keys, asking for time and language, and four measurements. stored asserts there
 * is exactly one record of a type for the date before returning it.
 */
package com.talvofen.link;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.RecordEntity;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WatchEventsTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:59");
    private LinkTestSupport.Events events;

    @After
    public void tearDown() {
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    private static RecordEntity stored(String date, int type) {
        List<RecordEntity> records = RepositoryManager.getInstance().getUserRepo().findByDate(date, type);
        assertEquals(1, records.size());
        return records.get(0);
    }

    @Test
    public void eventsTheWatchStartsArePostedAnsweredAndStored() {
        events = LinkTestSupport.connectAndBind(watch);
        // Cleared so the wait below can tell when the app has answered askForTime with a new time.
        watch.time = null;
        events.posted.clear();

        watch.findPhone(true);
        watch.findPhone(false);
        watch.camera(true);
        watch.shutter();
        watch.camera(false);
        // Keys 5 to 8 are expected as play, pause, next and previous.
        for (int key = 5; key <= 8; key++) {
            watch.music(key);
        }
        watch.askForTime();
        watch.askForLanguage();
        watch.heartRateMeasured(10 * 3600 + 5 * 60, 72);
        watch.bloodPressureMeasured(10 * 3600 + 6 * 60, 121, 79);
        watch.bloodOxygenMeasured(10 * 3600 + 7 * 60, 97);
        watch.temperatureMeasured(10 * 3600 + 8 * 60, 36, 6);
        // The time and language answers go back to the watch rather than the bus, so the test
        // waits on the watch; language 0 is what the app is expected to send here.
        LinkTestSupport.waitFor(() -> watch.time != null && watch.language == 0);

        // Each measurement posts an upload event followed by its test event; the time and language
        // requests post none.
        assertEquals(Arrays.asList("event_start_find_phone", "event_stop_find_phone", "event_open_camera", "event_photograph",
                "event_close_camera", "event_music_control_play", "event_music_control_pause", "event_music_control_next",
                "event_music_control_prev", "event_device_upload_heart_rate", "event_heart_rate_test",
                "event_device_upload_blood_pressure", "event_blood_pressure_test", "event_device_upload_blood_oxygen",
                "event_blood_oxygen_test", "event_body_temperature", "event_body_temperature_test"), events.posted);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        RecordEntity heartRate = stored(today, 1);
        assertEquals(72, heartRate.getValue());
        assertEquals("10:05", heartRate.getTime());
        // The record carries the address of the watch it came from.
        assertEquals(watch.address, heartRate.getDeviceAddress());
        assertEquals(121, stored(today, 3).getHighPressure());
        assertEquals(79, stored(today, 3).getLowPressure());
        assertEquals(97, stored(today, 2).getValue());
        // The temperature's 36 and 6 are expected back as 366.
        assertEquals(366, stored(today, 4).getValue());
        // Stored against the day's start in seconds, as the history records are.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(today, new java.text.ParsePosition(0)).getTime() / 1000,
                heartRate.getDateTimestamp());
    }
}
