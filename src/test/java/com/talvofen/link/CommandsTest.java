/*
 * Builds command frames with ServiceLocator's services, sends fourteen of them over a bound link
 * to StandInWatch, then checks the watch's stored state and what the app kept from the watch's
 * answers. The wait requires exactly fourteen more frames and a disconnected watch; the disconnect
 * follows the reboot command, which is sent last. The event names recorded by
 * LinkTestSupport.Events confirm that the app announced each setting it stored.
 */
package com.talvofen.link;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.protocol.model.AlarmBean;
import com.talvofen.protocol.model.DrinkWaterReminderBean;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.SedentaryBean;
import com.talvofen.protocol.model.UserInfo;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommandsTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:58");
    /**
     * Assigned in the test, not here, because connectAndBind returns it; tearDown expects it to be
     * set.
     */
    private LinkTestSupport.Events events;

    @After
    public void tearDown() {
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    /**
     * Every frame goes through sendWhenConnectedAndNotUpgrading, as the app sends them.
     */
    private static void send(byte[] frame) {
        ServiceLocator.sendWhenConnectedAndNotUpgrading(frame);
    }

    @Test
    public void commandsReachTheWatchWholeAndChangeItsState() {
        events = LinkTestSupport.connectAndBind(watch);
        UserInfo user = new UserInfo();
        user.setGender(1);
        user.setAge(34);
        user.setHeight(172);
        // The watch stores weight in tenths: 64.5 arrives as 645 in user[4].
        user.setWeight(64.5f);
        user.setYear(1990);
        user.setNickName("Lin");
        AlarmBean alarm = new AlarmBean();
        alarm.setHour(7);
        alarm.setMin(30);
        alarm.setRepeat(31);
        SedentaryBean sedentary = new SedentaryBean();
        sedentary.setEnable(true);
        sedentary.setInterval(45);
        DrinkWaterReminderBean drink = new DrinkWaterReminderBean();
        drink.setEnable(true);
        drink.setInterval(90);
        MenstrualReminderBean menstrual = new MenstrualReminderBean();
        menstrual.setCycle(30);
        NotificationSwitchBean switches = new NotificationSwitchBean();
        switches.setWechat(true);
        // Counted first, because connecting and binding already sent frames to the watch.
        int framesBefore = watch.received.size();

        // Built from the current clock, so the year the watch keeps must be this year.
        send(ServiceLocator.getAppInitSetService().setDeviceTime());
        send(ServiceLocator.getAppInitSetService().setLanguage(3));
        send(ServiceLocator.getAppInitSetService().setUnit(1, 2));
        send(ServiceLocator.getAppInitSetService().setUserInfo(user));
        // The five target values arrive in order as settings entry 2.
        send(ServiceLocator.getSetDeviceService().setTarget(10000, 8, 400, 45, 12));
        send(ServiceLocator.getSetDeviceService().setAlarm(5, 3, Collections.singletonList(alarm)));
        send(ServiceLocator.getSetDeviceService().setSedentaryReminder(sedentary));
        send(ServiceLocator.getSetDeviceService().setDrinkWaterRemind(drink));
        send(ServiceLocator.getSetDeviceService().setPeriodReminders(menstrual));
        send(ServiceLocator.getSetDeviceService().setMessageNotificationsSwitch(switches));
        send(ServiceLocator.getAppPushFunService().findDevice(true));
        send(ServiceLocator.getAppPushFunService().remotePhotography(true));
        send(ServiceLocator.getAppPushFunService().setSosNumber("Mum", "+4915112345"));
        // Sent last, because the watch disconnects after a reboot and frames sent later would not
        // arrive.
        send(ServiceLocator.getAppPushFunService().deviceReboot());
        // Both conditions are needed: all fourteen frames received, and the disconnect that the
        // reboot causes.
        LinkTestSupport.waitFor(() -> watch.received.size() == framesBefore + 14 && !watch.isConnected());

        assertEquals(Calendar.getInstance().get(Calendar.YEAR), watch.time[0]);
        assertEquals(3, watch.language);
        assertEquals(2, watch.activityLevel);
        assertEquals("Lin", watch.nickName);
        assertEquals(645, watch.user[4]);
        assertArrayEquals(new long[]{10000, 8, 400, 45, 12}, watch.settings.get(2));
        assertEquals(45, watch.settings.get(4)[3]);
        assertEquals(90, watch.settings.get(10)[1]);
        assertEquals(30, watch.settings.get(5)[4]);
        assertEquals(4, watch.settings.get(9)[0]);
        assertTrue(watch.finding && watch.cameraOpen);
        assertEquals("+4915112345", watch.sosNumber);
        // The reboot is the only power action the watch logged.
        assertEquals(Collections.singletonList("reboot"), watch.powerLog);
        // What the watch answered with is what the app keeps.
        assertEquals(7, ((AlarmBean) SettingsHelper.getAlarmlist().get(0)).getHour());
        assertEquals(45, SettingsHelper.getSedentary().getInterval());
        assertTrue(SettingsHelper.getNotificationSupportApp().isWechat());
        // SMS stays off, because only WeChat was switched on.
        assertFalse(SettingsHelper.getNotificationSupportApp().isSms());
        // One event for each setting the app stored from the watch's answers.
        assertTrue(events.posted.containsAll(Arrays.asList("event_alarm", "event_long_sitting_reminder",
                "event_drink_water_reminder", "event_menstrual_reminder", "event_notification_switch")));
    }
}
