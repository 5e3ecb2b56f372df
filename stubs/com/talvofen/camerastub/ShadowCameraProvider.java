package com.talvofen.camerastub;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the camera device behind CameraX's provider (see StandInCamera): binding keeps the
 * use cases for the stand-in camera and opens no hardware.
 */
@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowCameraProvider {
    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        StandInCamera.bound = useCases;
        return null;
    }

    @Implementation
    protected void unbindAll() {
        StandInCamera.bound = new UseCase[0];
    }
}
