/*
 * Sets the watch's contact capacity, message length limit and contacts before connecting, then
 * checks the values the app stored while binding, the event posted for each device state, and the
 * contact MD5 the app keeps. Each state query waits for exactly one new event, so the events list
 * pairs with the states in order.
 */
package com.talvofen.link;

import app.util.PrefsStore;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceQueriesTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5A");
    private LinkTestSupport.Events events;

    @After
    public void tearDown() {
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    @Test
    public void theWatchAnswersBusyStateContactsAndMessageLength() throws Exception {
        // Set before connectAndBind, because the app reads these values while binding.
        watch.contactCapacity = 300;
        watch.messageMaxLength = 180;
        watch.contacts = "Anna,+49301234".getBytes(StandardCharsets.UTF_8);
        events = LinkTestSupport.connectAndBind(watch);
        LinkTestSupport.waitFor(() -> SettingsHelper.getMessageMaxLen() == 180);
        assertEquals(300, (int) PrefsStore.getInstance().get("key_device_contact_max_count", 0));
        // Cleared so the list holds only the events from the queries below.
        events.posted.clear();

        // States 1, 3 and 0 are expected to post event_state_charge, event_call and event_none.
        for (int state : new int[]{1, 3, 0}) {
            watch.deviceState = state;
            int posted = events.posted.size();
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDeviceInfoService().getDeviceState());
            // Waiting for exactly one new event before the next query keeps each event paired with
            // its state.
            LinkTestSupport.waitFor(() -> events.posted.size() == posted + 1);
        }
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDeviceInfoService().getContactMd5());
        LinkTestSupport.waitFor(() -> events.posted.contains("event_read_md5_finish"));

        assertEquals(Arrays.asList("event_state_charge", "event_call", "event_none", "event_read_md5_finish"), events.posted);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(watch.contacts);
        // The app keeps the MD5 of the watch's contact bytes as lowercase hex; %032x pads to 32
        // digits because BigInteger drops leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), SettingsHelper.getDeviceContactMd5());
    }
}
