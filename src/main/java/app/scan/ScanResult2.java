/*
 * Wraps a barcode decode result. At construction, if a transform is given, its bounds and corner
 * points are mapped from image to view coordinates. Format is normalised on read, and text and
 * rotation read straight through to the wrapped result.
 */
package app.scan;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import barcode.BarcodeResult;

import imaging.MatrixUtils;

import common.Checks;

public class ScanResult2 {
    public final BarcodeResult result;
    public final Rect bounds;
    public final Point[] points;

    public ScanResult2(BarcodeResult result, Matrix imageToViewTransform) {

        this.result = Checks.requireNonNull(result);

        Rect bounds = result.getBounds();
        // With a null transform, bounds and points stay as the result reported them.
        if (bounds != null && imageToViewTransform != null) {
            MatrixUtils.mapRect(bounds, imageToViewTransform);
        }
        this.bounds = bounds;

        Point[] points = result.getPoints();
        if (points != null && imageToViewTransform != null) {
            MatrixUtils.mapPoints(points, imageToViewTransform);
        }
        this.points = points;
    }

    public Point[] getPoints() {
        return points;
    }

    // Formats of 0 or above 4096 are reported as -1
    public int getFormat() {
        int format = result.getFormat();
        // Negative formats are not caught and pass through: -5 returns -5, and 4096 returns 4096.
        if (format <= 4096) {
            if (format == 0) {
                return -1;
            }
        } else {
            format = -1;
        }
        return format;
    }

    public String getText() {
        return result.getText();
    }

    public int getRotation() {
        return result.getRotation();
    }

}
