/*
 * Changes ten settings on a bound StandInWatch and checks that each change reaches the app. It
 * checks the events posted on the bus, in order, the values kept in PrefsStore, and the values
 * read back through SettingsHelper. The watch sends each change itself, so what is tested is the
 * app's handling of settings pushed from the watch.
 */
package com.talvofen.link;

import app.util.PrefsStore;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.protocol.model.AlarmBean;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsSyncTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5B");
    private LinkTestSupport.Events events;

    @After
    public void tearDown() {
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    @Test
    public void settingsChangedOnTheWatchReachTheStorePrefsAndScreens() {
        events = LinkTestSupport.connectAndBind(watch);
        // Cleared so the list holds only events from the changes below, not those from binding.
        events.posted.clear();

        watch.changeSetting(1, 0);
        // Key 2 carries the targets 12000, 9, 500, 60 and 14; it posts no event, and its values
        // land in PrefsStore.
        watch.changeSetting(2, 12000, 9, 500, 60, 14);
        // The alarm at 6:45 is expected back with minute 45 and ring type 2, the last value given.
        watch.changeAlarms(Collections.singletonList(new int[]{6, 45, 127, 1, 0, 1, 2}));
        watch.changeSetting(4, 1, 0, 20, 30, 9, 0, 18, 0, 12, 0, 13, 0, 31);
        watch.changeSetting(5, 0x83, 25, 6, 2, 29, 6, 2, 8, 30, 3, 20, 15);
        watch.changeSetting(6, 1, 23, 30, 7, 0);
        watch.changeSetting(7, 1, 21, 0, 8, 30);
        watch.changeSetting(8, 1, 5, 1, 150, 45);
        watch.changeSetting(9, 0b110);
        watch.changeSetting(10, 1, 120, 9, 0, 21, 0, 31);

        // Nine events for ten changes: one per change, in order, except key 2; keys 6 and 7 both
        // post event_common_setting.
        assertEquals(Arrays.asList("event_time_format", "event_alarm", "event_long_sitting_reminder", "event_menstrual_reminder",
                "event_common_setting", "event_common_setting", "event_heart_rate_monitoring", "event_notification_switch",
                "event_drink_water_reminder"), events.posted);
        assertFalse(SettingsHelper.is24HourFormat());
        assertEquals(12000, (int) PrefsStore.getInstance().get("key_user_step_target", 0));
        assertEquals(9L, (long) PrefsStore.getInstance().get("key_user_distance_target", 0L));
        assertEquals(500L, (long) PrefsStore.getInstance().get("key_user_consumption_target", 0L));
        assertEquals(60, (int) PrefsStore.getInstance().get("key_user_exercise_target", 0));
        assertEquals(14, (int) PrefsStore.getInstance().get("key_user_standing_target", 0));
        AlarmBean alarm = (AlarmBean) SettingsHelper.getAlarmlist().get(0);
        assertEquals(45, alarm.getMin());
        assertEquals(2, alarm.getRingType());
        assertEquals(5, SettingsHelper.getAlarmConfig().getAlarmMaxCount());
        // Interval 30 is the fourth value sent with key 4, and rest end hour 13 the eleventh.
        assertEquals(30, SettingsHelper.getSedentary().getInterval());
        assertEquals(13, SettingsHelper.getSedentary().getRestEndHour());
        // Cycle 29 is the fifth value sent with key 5, after 0x83, 25, 6 and 2.
        assertEquals(29, SettingsHelper.getMenstrualReminder().getCycle());
        assertEquals(23, SettingsHelper.getSleepMonitor().getStartHour());
        assertEquals(30, SettingsHelper.getNotDisturb().getEndMinute());
        // 150 is the fourth value sent with key 8.
        assertEquals(150, SettingsHelper.getHrMonitoring().getMaxHr());
        // Key 9 sent 0b110, which is expected to enable SMS and leave QQ off.
        assertTrue(SettingsHelper.getNotificationSupportApp().isSms());
        assertFalse(SettingsHelper.getNotificationSupportApp().isQq());
        assertEquals(120, SettingsHelper.getSleepDrinkWaterReminder().getInterval());
        assertTrue(SettingsHelper.getSleepDrinkWaterReminder().isMonChecked());
        assertFalse(SettingsHelper.getSleepDrinkWaterReminder().isSunChecked());
    }
}
