/*
 * Only records analyzer and executor; CameraX would also deliver camera frames.
 */
package com.talvofen.camerastub;

import androidx.camera.core.ImageAnalysis;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/** Keeps the analyzer that the stand-in camera (StandInCamera) feeds its frames to. */
@Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
public class ShadowImageAnalysis {
    Executor executor;
    ImageAnalysis.Analyzer analyzer;

    @Implementation
    protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Implementation
    protected void clearAnalyzer() {
        analyzer = null;
    }
}
