package com.talvofen.backbone;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.talvofen.keepalive.service.SystemNotificationListenerService;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForwardingTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:62");
    private SystemNotificationListenerService listener;

    @Before
    public void setUp() {
        AppRun.fresh();
        listener = Robolectric.buildService(SystemNotificationListenerService.class).create().get();
        AppRun.connect(watch);
    }

    @After
    public void tearDown() {
        AppRun.end(watch);
    }

    /**
     * Each post carries the package as both package and op package, with id 1 and a null tag; only
     * the package, category, title and text vary between calls.
     */
    private void post(String pkg, String category, String title, String text) {
        Notification n = new Notification.Builder(listener, "chat").setCategory(category)
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis()));
    }

    /** The wearer sets the watch's notification switches: all apps, or all but QQ. */
    private void switches(boolean qq) {
        // Cleared first so the wait below is met only by the switch event this change causes, not
        // by one left from an earlier call.
        AppRun.events.posted.clear();
        // With all 21 low bits set the value is (1<<21)-1 = 2097151; with qq false, bit 3 (value
        // 8) is cleared, giving 2097143.
        watch.changeSetting(9, ((1 << 21) - 1) & ~(qq ? 0 : 1 << 3));
        AppRun.waitFor(() -> AppRun.events.posted.contains("event_notification_switch"));
    }

    @Test
    public void postedNotificationsReachTheWatchByTypeAndSwitch() {
        switches(true);
        post("com.android.dialer", Notification.CATEGORY_CALL, "Bob", "Incoming call");
        post("com.whatsapp", Notification.CATEGORY_MESSAGE, "Ann", null);
        post("com.tencent.mm", Notification.CATEGORY_MESSAGE, "Ann", "Lunch at one?");
        // Only the third of these posts arrives; the call-category post and the one with no text
        // are not forwarded. The message reads as an empty field, then the title, then the text.
        AppRun.waitFor(() -> watch.messages.size() == 1);
        assertEquals("|Ann|Lunch at one?", watch.messages.get(0));

        switches(false);
        post("com.tencent.mobileqq", null, "Li", "QQ off");
        post("com.sina.weibo", null, "Wu", "still on");
        AppRun.waitFor(() -> watch.messages.size() == 2);
        switches(true);
        post("com.tencent.mobileqq", null, "Li", "QQ on");
        AppRun.waitFor(() -> watch.messages.size() == 3);
        assertEquals(Arrays.asList("|Ann|Lunch at one?", "|Wu|still on", "|Li|QQ on"), watch.messages);
        synchronized (watch) {
            // Each push frame with 6 at index 2 carries a value at index 6. One value is expected
            // per forwarded message, in order, so none was sent for the dropped posts.
            assertEquals(Arrays.asList(2, 5, 3), watch.received.stream().filter(f -> f[1] == StandInWatch.GROUP_PUSH && f[2] == 6)
                    .map(f -> (int) f[6]).collect(Collectors.toList()));
        }
    }

    @Test
    public void aLongTitleIsCutBetweenCharacters() {
        switches(true);
        // 301 bytes in UTF-8; byte 255 falls inside the 85th 群, so the title keeps "A" and 84 of them
        post("com.tencent.mm", Notification.CATEGORY_MESSAGE, "A" + "\u7fa4".repeat(100), "Hi");
        AppRun.waitFor(() -> watch.messages.size() == 1);
        // "A" is 1 byte and each later character 3, so 84 of them end at byte 253, and an 85th
        // would need bytes 254 to 256.
        assertEquals("|A" + "\u7fa4".repeat(84) + "|Hi", watch.messages.get(0));
    }

    @Test
    public void clockAndLanguageChangesOfThePhoneReachTheWatch() {
        watch.time = null;
        watch.language = -1;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppRun.waitFor(() -> watch.time != null && watch.language >= 0);
    }
}
