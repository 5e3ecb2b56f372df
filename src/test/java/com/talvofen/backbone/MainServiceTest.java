package com.talvofen.backbone;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.WindowManager;

import app.bluetooth.BluetoothStateReceiver;
import app.geo.GeoPoint;
import app.util.PrefsStore;
import app.util.RingtonePlayer;

import com.talvofen.imewear.R;
import com.talvofen.imewear.service.MainService;
import com.talvofen.kernel.mutual.repository.WeatherRepository;
import com.talvofen.request.ApiConfig;
import com.talvofen.request.RetrofitServiceManager;
import com.talvofen.serverstub.ApiServer;
import com.talvofen.watchstub.StandInWatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:61");
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ApiServer server;
    private ServiceController<MainService> mainService;

    @Before
    public void setUp() {
        app = AppRun.fresh();
        mainService = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        mainService.destroy();
        TimeZone.setDefault(zone);
        AppRun.swap(BluetoothStateReceiver.class, "state", BluetoothStateReceiver.obtain(), -1);
        RingtonePlayer.getInstance().stop();
        if (server != null) {
            server.stop();
        }
        AppRun.end(watch);
    }

    private String status() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the text line of the notification posted under id 593945, the one whose text
        // follows the link state in the test below.
        return shadowOf(manager).getNotification(593945).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void statusNotificationFollowsTheLink() {
        AppRun.connect(watch);
        AppRun.waitFor(() -> app.getString(R.string.notify_watch_connected).equals(status()));
        watch.powerOff();
        AppRun.waitFor(() -> app.getString(R.string.notify_watch_disconnected).equals(status()));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        AppRun.waitFor(() -> app.getString(R.string.notify_phone_bluetooth_off).equals(status()));
    }

    /** A clock tick at the given local time of day: the zone is chosen so that now is that time. */
    private void tickAt(int hour, int minute) throws InterruptedException {
        // Waits out seconds 56 to 59 of a minute, so the minute cannot roll over between computing
        // the zone and the tick being handled.
        while (System.currentTimeMillis() / 1000 % 60 > 55) {
            Thread.sleep(500);
        }
        long nowMinutes = System.currentTimeMillis() / 60000 % 1440;
        // Java's % keeps the sign of the left side, hence adding 1440 before the second %.
        // Example: at 14:30 UTC (870) aiming for 9:01 (541), (541-870) % 1440 = -329, and +1440
        // then %1440 gives 1111. That is over 720, so it becomes -329, the zone is GMT-05:29, and
        // 14:30 - 5:29 = 9:01.
        long offset = ((hour * 60 + minute - nowMinutes) % 1440 + 1440) % 1440;
        // java.time takes offsets up to 18 hours only, so a later time of day is reached from behind
        if (offset > 720) offset -= 1440;
        // Only the default zone changes, never the clock itself. A midnight target at 14:30 UTC
        // gives 570 minutes and so GMT+09:30.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    }

    private long frames(int group, int key) {
        synchronized (watch) {
            // Counts frames with the group at index 1 and, unless key is negative, the key at
            // index 2. The read is made under the watch's lock, as is every read of received here.
            return watch.received.stream().filter(f -> f[1] == group && (key < 0 || f[2] == key)).count();
        }
    }

    @Test
    public void mainServiceSyncsHourlyRefreshesAtMidnightSendsWeatherRingsAndOpensTheFloatingView() throws Exception {
        server = new ApiServer(folder.newFolder("server"));
        // start(0) lets the server take a free port and returns the base URL the app is pointed
        // at. The Retrofit manager's instance is then dropped, so none made with an earlier base
        // URL is kept.
        ApiConfig.INSTANCE.setBaseUrl(server.start(0), app);
        RetrofitServiceManager.unInstance();
        WeatherRepository.lastRealtimeTime = 0;
        WeatherRepository.lastForecastTime = 0;
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f2b9c1d7e3a4b60");
        GeoPoint place = new GeoPoint();
        place.setLatitude(48.85);
        place.setLongitude(2.35);
        PrefsStore.getInstance().putObject("key_app_location_info", place);
        AppRun.connect(watch);

        tickAt(9, 1);
        // At 9:01 the service must send at least six data frames and exactly one push frame each
        // with keys 3 and 4.
        AppRun.waitFor(() -> frames(StandInWatch.GROUP_DATA, -1) >= 6 && frames(StandInWatch.GROUP_PUSH, 3) == 1
                && frames(StandInWatch.GROUP_PUSH, 4) == 1);
        tickAt(0, 0);
        // A tick at midnight must post the health-refresh event on the bus.
        AppRun.waitFor(() -> AppRun.events.posted.contains("event_refresh_health_fragment_data"));

        // the phone's ringtone, at an audible volume
        Uri tone = Uri.fromFile(folder.newFile("ring.ogg"));
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, tone);
        // The ringtone file is empty, so the shadow media player is told that every source lasts
        // 60000 ms and is ready with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        watch.findPhone(true);
        // ringtone() reads the player's private field, so a stopped ring shows as that field going
        // back to null.
        AppRun.waitFor(() -> ringtone() != null && ringtone().isPlaying());
        watch.findPhone(false);
        AppRun.waitFor(() -> ringtone() == null);

        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().post("event_open_floating_view");
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // With overlay drawing allowed, the bus string alone must add exactly one view to the
        // window manager.
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size());
    }

    private static Ringtone ringtone() {
        // Reads the private ringtone field of the RingtonePlayer singleton; the waits above show
        // it holds a Ringtone only while ringing.
        return (Ringtone) AppRun.get(RingtonePlayer.class, "ringtone", RingtonePlayer.getInstance());
    }
}
