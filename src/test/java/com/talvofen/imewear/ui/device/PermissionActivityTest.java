/*
 * A Robolectric test of PermissionActivity with only the camera permission granted. It checks that
 * secondaryList holds one row with the expected title, then taps row 2 of primaryList and expects
 * the system app-details settings page for this package.
 */
package com.talvofen.imewear.ui.device;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.talvofen.imewear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void listsDeniedOverGrantedAndADeniedRowOpensTheAppsSettingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity screen = Screens.open(PermissionActivity.class, null);
        // CAMERA is the only permission granted here, which gives secondaryList its single row.
        assertEquals(1, screen.secondaryAdapter.getItemCount());
        assertEquals(app.getString(2131886205),
                ((TextView) Screens.row(screen.getBinding().secondaryList, 0).findViewById(R.id.item_permission_title)).getText());

        // Denied: accessibility, do-not-disturb access, then notifications (a runtime permission).
        Screens.row(screen.getBinding().primaryList, 2).findViewById(R.id.item_permission_container).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        // The data is "package:" followed by the package name, the form the app-details settings
        // action expects.
        assertEquals("package:" + app.getPackageName(), page.getDataString());
    }
}
