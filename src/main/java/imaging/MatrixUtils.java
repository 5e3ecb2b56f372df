/*
 * Applies a Matrix to integer geometry in place. A Rect is mapped through a float copy; Points are
 * packed into one x,y float array so that a single mapPoints call moves them all.
 */
package imaging;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/** Maps a barcode's box and corner points from image to view coordinates, in place. */
public abstract class MatrixUtils {

    public static void mapRect(Rect rect, Matrix matrix) {
        RectF mapped = new RectF(rect);
        matrix.mapRect(mapped);
        // The int casts truncate toward zero, so 10.7 becomes 10; mapRect returns the bounding
        // box, so left stays at most right.
        rect.set((int) mapped.left, (int) mapped.top, (int) mapped.right, (int) mapped.bottom);
    }

    public static void mapPoints(Point[] points, Matrix matrix) {
        float[] xy = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            xy[i * 2] = points[i].x;
            xy[i * 2 + 1] = points[i].y;
        }
        matrix.mapPoints(xy);
        for (int i = 0; i < points.length; i++) {
            points[i].set((int) xy[i * 2], (int) xy[i * 2 + 1]);
        }
    }
}
