/*
 * CameraX analyzer that hands every frame, together with the layout it holds, to
 * ScannerController.analyzeFrame.
 */
package app.scanner;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
    public final ConstraintLayout layout;

    public FrameAnalyzer(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void analyze(@NonNull ImageProxy image) {
        // Does not close the image; ScannerController closes it on each path.
        ScannerController.analyzeFrame(layout, image);
    }
}
