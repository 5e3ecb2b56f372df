/*
 * Checks two workout rules on their own: which location fixes SportService keeps in a walk's
 * track, and what the exercise screen does when location permission is refused. The track test
 * calls recordLocation directly with a speed, an accuracy and a position. It then reads the stored
 * cumulative distances back through the repository. The permission test answers the screen's
 * request by hand and presses a button of the prompt that follows.
 */
package com.talvofen.imewear.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.talvofen.db.entity.SportTrackEntity;
import com.talvofen.imewear.dialog.PromptDialog;
import com.talvofen.imewear.service.SportService;
import com.talvofen.kernel.mutual.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.DataTestBase;
import com.talvofen.imewear.MyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WorkoutRulesTest extends DataTestBase {
    /**
     * Only latitude and longitude are set; speed and accuracy reach recordLocation as separate
     * arguments.
     */
    private static Location at(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void trackKeepsOnlyMovingAccurateFixesAtWalkingSpeedWhileNotPaused() {
        Intent start = new Intent().putExtra("sportId", "walk1").putExtra("sportType", ExerciseType.WALK.getCode());
        // Built straight from an Intent with a sportId, so the track rows can be looked up
        // afterwards.
        SportService service = Robolectric.buildService(SportService.class, start).create().startCommand(0, 1).get();
        service.recordLocation(1, 50, at(22.5431, 114.0579));   // first fix: kept whatever its accuracy
        service.recordLocation(12, 5, at(22.5440, 114.0579));   // faster than walking
        service.recordLocation(1, 5, at(0, 114.0579));          // no fix
        service.recordLocation(1, 5, at(22.54311, 114.0579));   // moved about 1 m
        service.recordLocation(1, 20, at(22.5440, 114.0579));   // not accurate enough
        // isPaused is a static flag the service reads; it is reset straight after, so later fixes
        // and other tests see a running workout.
        ExerciseActivity.isPaused = true;
        service.recordLocation(1, 5, at(22.5440, 114.0579));
        ExerciseActivity.isPaused = false;
        // Distance is measured from the last kept fix, so the rejected 1 m move does not count.
        // 22.5431 to 22.5440 is about 99 m, and the next 0.0009° step brings the total to 199.
        service.recordLocation(1, 5, at(22.5440, 114.0579));
        service.recordLocation(1, 5, at(22.5449, 114.0579));
        List<String> distances = new ArrayList<>();
        for (SportTrackEntity t : RepositoryManager.getInstance().getDialRepo().getSportTracksBySportId("walk1")) {
            distances.add(t.getDistance());
        }
        assertEquals(List.of("0", "99", "199"), distances);
    }

    @Test
    public void deniedLocationAsksAndEitherStartsWithoutTrackOrLeaves() {
        ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class,
                new Intent().putExtra("sport_type", ExerciseType.CYCLING.getCode())).setup().get();
        // Location is not granted in this test, so the screen asks for it and shows the info
        // layout instead of starting.
        assertTrue(ExerciseActivity.hasPendingPermission);
        assertEquals(View.VISIBLE, screen.getBinding().infoLayout.getVisibility());
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // -1 is PERMISSION_DENIED for both permissions; confirming the prompt starts the workout
        // without a track.
        screen.onRequestPermissionsResult(1002, asked, new int[]{-1, -1});
        ((PromptDialog) ShadowDialog.getLatestDialog()).binding.confirmButton.performClick();
        assertEquals(View.GONE, screen.getBinding().infoLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.getBinding().contentLayout.getVisibility());

        ExerciseActivity other = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        // An empty result array, as Android gives for a cancelled request, also counts as refused;
        // cancelling the prompt closes the screen.
        other.onRequestPermissionsResult(1002, asked, new int[0]);
        ((PromptDialog) ShadowDialog.getLatestDialog()).binding.cancelButton.performClick();
        assertTrue(other.isFinishing());
        // At this point no started Intent, from either screen, targets SportService.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .noneMatch(i -> i.getComponent().getClassName().equals(SportService.class.getName())));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
