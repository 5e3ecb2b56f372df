package com.talvofen.imewear.ui.device;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.camera.core.ImageCapture;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.talvofen.camerax.OpenCamera;
import com.talvofen.imewear.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotographActivityTest {
    private final WatchLink link = WatchLink.connect();

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void theWatchsShutterSavesAPhotoTheFlashTogglesAndTheWatchClosesTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.talvofen.imewear.mlkitinitprovider");
        // The Device tab's camera tile has opened the watch's camera; the watch answers with its event.
        link.watch.cameraOpen = true;
        link.watch.camera(true);
        // The app opens the screen on the watch's camera event as MainActivity does.
        Screens.waitFor(() -> link.events.contains("event_open_camera"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotographActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<PhotographActivity> controller = Robolectric.buildActivity(PhotographActivity.class, intent).setup();
        PhotographActivity screen = controller.get();
        ImageCapture capture = OpenCamera.getInstance().getImageCapture();
        assertEquals(ImageCapture.FLASH_MODE_ON, capture.getFlashMode());

        link.watch.shutter();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null && Screens.lastToast().equals(screen.getString(R.string.take_photo_success)));
        ShadowContentResolver.InsertStatement photo = shadowOf(screen.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.getUri());
        assertEquals("image/jpeg", photo.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        screen.getBinding().flashButton.performClick();
        assertEquals(ImageCapture.FLASH_MODE_OFF, capture.getFlashMode());

        link.watch.camera(false);
        Screens.waitFor(screen::isFinishing);
        controller.pause().stop().destroy();
        Screens.waitFor(() -> !link.watch.cameraOpen);
    }
}
