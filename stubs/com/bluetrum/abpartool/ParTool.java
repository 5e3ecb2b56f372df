package com.bluetrum.abpartool;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the watch vendor's dial-image packer (com.bluetrum, not served by any registry).
 * It packs RGBA pixels into a plain picture file for the watch: a header "PAR", width and height
 * (two bytes each, big-endian) and a flags byte, then the pixels row by row as RGB565; with alpha
 * each pixel also carries its alpha byte; compressed, pixels go as runs (count byte, pixel).
 */
public final class ParTool {
    public static final int FLAG_ALPHA = 1, FLAG_RLE = 2, FLAG_LITTLE_ENDIAN = 4;

    public static byte[] rawToPar(byte[] rgba, int width, int height, boolean alpha, boolean compress, boolean littleEndian) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(8 + width * height * 3);
        out.write('P');
        out.write('A');
        out.write('R');
        out.write(width >> 8);
        out.write(width);
        out.write(height >> 8);
        out.write(height);
        out.write((alpha ? FLAG_ALPHA : 0) | (compress ? FLAG_RLE : 0) | (littleEndian ? FLAG_LITTLE_ENDIAN : 0));
        int pixels = width * height, i = 0;
        while (i < pixels) {
            int run = 1;
            while (compress && run < 255 && i + run < pixels && same(rgba, i, i + run, alpha)) run++;
            if (compress) out.write(run);
            int p = i * 4;
            int rgb565 = (rgba[p] & 0xF8) << 8 | (rgba[p + 1] & 0xFC) << 3 | (rgba[p + 2] & 0xF8) >> 3;
            out.write(littleEndian ? rgb565 : rgb565 >> 8);
            out.write(littleEndian ? rgb565 >> 8 : rgb565);
            if (alpha) out.write(rgba[p + 3]);
            i += run;
        }
        return out.toByteArray();
    }

    private static boolean same(byte[] rgba, int a, int b, boolean alpha) {
        for (int k = 0; k < (alpha ? 4 : 3); k++) {
            if (rgba[a * 4 + k] != rgba[b * 4 + k]) return false;
        }
        return true;
    }
}
