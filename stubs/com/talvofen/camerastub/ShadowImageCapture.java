package com.talvofen.camerastub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Stands in for the still capture of the camera device (see StandInCamera): a bound capture saves
 * one plain grey JPEG where the options say (a MediaStore collection or a stream) and reports its
 * uri; an unbound one fails as CameraX does.
 */
@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class ShadowImageCapture {
    @RealObject
    ImageCapture capture;

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        if (!Arrays.asList(StandInCamera.bound).contains(capture)) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
            return;
        }
        Uri uri = null;
        try {
            OutputStream out = options.getOutputStream();
            if (out == null) {
                uri = options.getContentResolver().insert(options.getSaveCollection(), options.getContentValues());
                out = options.getContentResolver().openOutputStream(uri);
            }
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
            return;
        }
        ImageCapture.OutputFileResults results = new ImageCapture.OutputFileResults(uri);
        executor.execute(() -> callback.onImageSaved(results));
    }
}
