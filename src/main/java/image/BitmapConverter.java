/*
 * Flattens a Bitmap into RGBA bytes, reading every pixel as a packed ARGB int through getPixels.
 */
package image;

import android.graphics.Bitmap;

public abstract class BitmapConverter {

    /** Row by row, four bytes a pixel: red, green, blue, alpha. */
    public static byte[] toRgbaBytes(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // A byte cast keeps only the low eight bits, so each shift picks out one channel:
            // 0x80FF4020 gives red 0xFF, green 0x40, blue 0x20 and alpha 0x80.
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        return rgba;
    }
}
