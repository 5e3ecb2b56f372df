/*
 * Process-wide holder of one CameraX Preview, one ImageAnalysis and one ImageCapture. They are
 * created with the singleton and reused for its whole life, so every caller that gets the provider
 * from getCameraProviderFuture binds the same instances. The flash state is kept only in the
 * ImageCapture's flash mode. init saves a JPEG through MediaStore and reports the result to a
 * ScanCallback2.
 */
package com.talvofen.camerax;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import app.scanner.ScanCallback2;

/**
 * The app's CameraX use cases: one preview, one frame analysis (QR scanning) and one still capture
 * (remote photography), bound together by ScannerController on the back camera.
 */
public class OpenCamera {
    /**
     * Created lazily on the first getInstance call; because the method is synchronized, two
     * threads cannot each build an instance.
     */
    private static OpenCamera instance;
    private final Preview preview = new Preview.Builder().build();
    /**
     * With KEEP_ONLY_LATEST, when the analyzer is slower than the camera, older frames are dropped
     * and only the newest one waits, so frames never queue up.
     */
    private final ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
    /**
     * Favours shutter speed over image quality for each still capture.
     */
    private final ImageCapture imageCapture = new ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();

    public static synchronized OpenCamera getInstance() {
        if (instance == null) {
            instance = new OpenCamera();
        }
        return instance;
    }

    /**
     * The future completes with the process's camera provider; the use cases can be bound only
     * after it resolves.
     */
    public ListenableFuture<ProcessCameraProvider> getCameraProviderFuture(Context context) {
        return ProcessCameraProvider.getInstance(context);
    }

    public Preview getPreview() {
        return preview;
    }

    public ImageAnalysis getImageAnalysis() {
        return imageAnalysis;
    }

    public ImageCapture getImageCapture() {
        return imageCapture;
    }

    public CameraSelector getCameraSelector() {
        return CameraSelector.DEFAULT_BACK_CAMERA;
    }

    /** Whether the flash fires with the next photo (PhotographActivity's flash button toggles it). */
    public boolean hasFlashUnit() {
        // True only while the capture's flash mode is FLASH_MODE_ON, as set by enableTorch(true);
        // AUTO and OFF both read as false.
        return imageCapture.getFlashMode() == ImageCapture.FLASH_MODE_ON;
    }

    public void enableTorch(boolean enabled) {
        // Changes only the ImageCapture flash mode, so it applies to the next still photo and not
        // to the live preview.
        imageCapture.setFlashMode(enabled ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF);
    }

    /** Takes a photo into the gallery (Pictures/) and reports its uri. */
    public void init(@NonNull Context context, @NonNull ScanCallback2 callback) {
        ContentValues values = new ContentValues();
        // The name is IMG_ followed by the current epoch milliseconds, so two photos taken in the
        // same millisecond get the same name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The photo is written to a new MediaStore row in the external images collection, built
        // from these values, rather than to a file path.
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(
                context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).build();
        // The main executor runs both callbacks on the main thread, so the ScanCallback2 can
        // update views directly.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                        callback.onImageSaved(results.getSavedUri());
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException e) {
                        // The exception is not passed on; the callback learns only that the
                        // capture failed.
                        callback.onError();
                    }
                });
    }
}
