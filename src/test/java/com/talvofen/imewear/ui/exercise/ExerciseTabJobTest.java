/*
 * Walks the exercise tab through a run with a duration target. The settings screen stores the
 * keep-screen-on choice, the target screen's duration tab builds the Intent for the workout, and
 * the workout screen opens with that target. Robolectric records started activities instead of
 * launching them, so each next screen is built by hand from the Intent the previous one started.
 */
package com.talvofen.imewear.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.talvofen.imewear.databinding.FragmentExerciseBinding;
import com.talvofen.imewear.databinding.FragmentTargetDurationBinding;
import com.talvofen.imewear.ui.main.ExerciseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.data.DataTestBase;
import com.talvofen.imewear.MyApplication;
import app.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ExerciseTabJobTest.PlayServicesPresent.class)
public class ExerciseTabJobTest extends DataTestBase {
    /** The phone has Google Play services (the map and fused-location host). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        /**
         * Returning 0, which is ConnectionResult.SUCCESS, makes the app see Google Play services
         * as available.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    @Test
    public void runWithADurationTargetAndTheScreenKeptOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ExerciseFragment tab = new ExerciseFragment();
        // commitNow attaches the fragment synchronously, so its binding can be read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        FragmentExerciseBinding b = tab.getBinding();

        b.button2.performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        ExerciseSettingActivity setting = Robolectric.buildActivity(ExerciseSettingActivity.class, settings).setup().get();
        // The checkbox is expected to store true under event_exercise_solid_lock_screen, and the
        // workout screen at the end is expected to keep the screen on.
        setting.getBinding().reminderCheckBox.performClick();
        assertEquals(true, PrefsStore.getInstance().get("event_exercise_solid_lock_screen", false));

        b.radioButton2.performClick();
        b.button3.performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        ExerciseTargetActivity target = Robolectric.buildActivity(ExerciseTargetActivity.class, pick).setup().get();
        // Tab 1 is the duration tab. Idling lets the switch settle before durationFragment's
        // binding is read.
        target.getBinding().tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTargetDurationBinding duration = target.durationFragment.getBinding();
        // Wheel position 9 is expected to produce target_value 5.0 in the started Intent.
        duration.loopView.setCurrentPosition(9);
        duration.button.performClick();

        Intent run = shadowOf(target).getNextStartedActivity();
        // The target screen finishes as it starts the workout, with running as the sport type and
        // DURATION's ordinal as the target type.
        assertTrue(target.isFinishing());
        assertEquals(ExerciseType.RUNNING.getCode(), run.getIntExtra("sport_type", 0));
        assertEquals(TargetType.DURATION.ordinal(), run.getIntExtra("target_type", -1));
        assertEquals("5.0", run.getStringExtra("target_value"));
        ExerciseActivity workout = Robolectric.buildActivity(ExerciseActivity.class, run).setup().get();
        assertTrue((workout.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 300 is 5.0 × 60, the progress bar's maximum for this target.
        assertEquals(300, workout.getBinding().progressBar.getMax());
    }
}
