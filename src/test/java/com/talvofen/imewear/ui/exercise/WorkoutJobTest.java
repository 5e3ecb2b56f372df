/*
 * Drives a complete run with a 1 km distance target through the exercise screen, the sport service
 * and the detail screen. The activity is started with the extras the app uses. The service it asks
 * for is built from that same Intent, so both share the sportId. Simulated GPS fixes are fed
 * through the shadow LocationManager while the main looper clock moves forward second by second.
 * The run is checked live, across a pause and a resume, then in the stored SportEntity, and last
 * on the detail screen opened from the Intent the exercise screen started.
 */
package com.talvofen.imewear.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talvofen.db.AppDataBase;
import com.talvofen.db.entity.SportEntity;
import com.talvofen.imewear.databinding.ActivityExerciseBinding;
import com.talvofen.imewear.databinding.ActivityExerciseDetailBinding;
import com.talvofen.imewear.service.SportService;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.data.DataTestBase;
import com.talvofen.imewear.MyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WorkoutJobTest extends DataTestBase {
    /**
     * Saved before any test changes the default, so restoreZone can put it back; the default is
     * process-wide and would leak into other tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void inChina() {
        // AMap's location client (a LocationManager underneath) is the provider a run can feed.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Granted up front so the screen goes straight to its countdown instead of asking for
        // location; the provider is enabled so simulated fixes reach listeners.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Runs due work first, then moves the paused main looper on one second per step, so per-second
     * timers fire once each second rather than once for the whole span; wait(0) only runs what is
     * already due.
     */
    private void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A fix `step` x 99.7 m north of the start (0.0009 degrees of latitude), running speed, 5 m accuracy. */
    private void fix(int step, double lngShift) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.5431 + step * 0.0009);
        l.setLongitude(114.0579 + lngShift);
        l.setAccuracy(5);
        l.setSpeed(3.3f);
        l.setTime(System.currentTimeMillis());
        // Taken from the fake clock that wait advances, so the fix's age matches the simulated
        // time.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(l);
        wait(0);
    }

    private static Intent sportService(List<Intent> intents) {
        // Returns the first started Intent aimed at SportService, or null when there is none.
        for (Intent i : intents) if (SportService.class.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    @Test
    public void runWithADistanceTargetStoresTheTrackAndShowsIt() {
        Intent start = new Intent(app, ExerciseActivity.class).putExtra("sport_type", ExerciseType.RUNNING.getCode())
                .putExtra("target_type", TargetType.DISTANCE.ordinal()).putExtra("target_value", "1");
        ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
        ActivityExerciseBinding b = screen.getBinding();
        assertEquals("3", b.countdownText.getText().toString());
        // The countdown starts at 3; three simulated seconds end it and hide the setup layout.
        wait(3);
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        // Robolectric records the start request without running the service, so the test builds
        // the service from the recorded Intent, which also carries the sportId read back at the
        // end.
        Intent serviceIntent = sportService(shadowOf(app).getAllStartedServices());
        ServiceController<SportService> service = Robolectric.buildService(SportService.class, serviceIntent).create()
                .startCommand(0, 1);

        fix(0, 0);
        wait(30);
        fix(1, 0);
        wait(30);
        fix(2, 0);
        wait(1);
        // 30 + 30 + 1 seconds after the countdown give 00:01:01; two 0.0009° steps give 199 m,
        // shown as 0.20 km; 61 s / 0.199 km ≈ 306.5 s, shown as 5'6''; 0.199 km in 61 s ≈ 11.74
        // km/h.
        assertEquals("00:01:01", b.durationText.getText().toString());
        assertEquals("0.20", b.distanceText.getText().toString());
        assertEquals("5'6''", b.paceText.getText().toString());
        assertEquals("11.74", b.speedText.getText().toString());
        assertEquals("13", b.caloriesText.getText().toString());

        b.pauseButton.performClick();
        assertEquals(View.VISIBLE, b.endView.getVisibility());
        // This fix arrives while paused, so neither time nor distance moves in the 20 seconds that
        // follow, and the fix stays out of the track.
        fix(2, 0.01);
        wait(20);
        assertEquals("00:01:01", b.durationText.getText().toString());
        assertEquals("0.20", b.distanceText.getText().toString());
        b.resumeButton.performClick();
        wait(29);
        // After the resume, 29 more seconds and one more 0.0009° step bring the run to 61 + 29 =
        // 90 s and 199 + 99 = 298 m before it is paused again.
        fix(3, 0);
        b.pauseButton.performClick();
        // A touch down on the end view, shown while paused, ends the run and stores it.
        b.endView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wait(1);

        SportEntity stored = AppDataBase.getInstance().sportDao().findBySportId(serviceIntent.getStringExtra("sportId"));
        assertEquals(298, stored.getDistance());
        assertEquals(90, stored.getDuration());
        assertEquals(0, stored.getStatus());
        assertEquals(2, stored.getDataSources());
        // Stored pace in seconds per km: 90 / 0.298 ≈ 302.
        assertEquals(302, stored.getPace());
        assertEquals(20000, stored.getCalorie());
        Intent stopped = shadowOf(app).getNextStoppedService();
        while (stopped != null && sportService(List.of(stopped)) == null) stopped = shadowOf(app).getNextStoppedService();
        assertEquals(serviceIntent.getComponent(), stopped.getComponent());
        service.destroy();

        Intent result = shadowOf(screen).getNextStartedActivity();
        ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, result).setup().get();
        wait(1);
        ActivityExerciseDetailBinding d = detail.getBinding();
        // The detail screen rounds 298 m to 0.30 km and shows the 90 s as 00:01:30. Progress is
        // 298 of a 1000 m maximum, from the target_value of 1 km.
        assertEquals("0.30", d.distanceText.getText().toString());
        assertEquals("00:01:30", d.durationText.getText().toString());
        assertEquals("1km", d.targetText.getText().toString());
        assertEquals(298, d.progressBar.getProgress());
        assertEquals(1000, d.progressBar.getMax());
        // Four track points, from steps 0 to 3; the fix taken while paused is not among them.
        assertEquals(4, d.amapView.lines.get(0).points.size());
        assertEquals(2, d.amapView.markerPoints.size());
    }
}
