package util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public abstract class BitmapUtils {

    /** The picture turned by angle degrees and scaled to the watch screen's width and height. */
    public static Bitmap transformBitmap(Bitmap bitmap, int width, int height, int angle) {
        Bitmap turned = bitmap;
        if (angle % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return Bitmap.createScaledBitmap(turned, width, height, true);
    }
}
