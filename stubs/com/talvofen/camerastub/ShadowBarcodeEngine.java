package com.talvofen.camerastub;

import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for ML Kit's native barcode engine (libbarhopper_v3, an Android library a JVM can't
 * load) below the real ML Kit classes: it decodes the frame's luminance plane with ZXing's QR reader
 * and answers in the engine's own response message (protobuf wire format): one result with format
 * QR, raw bytes, raw text, value type text and the four corner points, or no result.
 */
@Implements(className = "com.google.android.libraries.barhopper.BarhopperV3", isInAndroidSdk = false)
public class ShadowBarcodeEngine {
    /** The engine's numbers for format QR_CODE and value type TEXT. */
    private static final int FORMAT_QR = 10;
    private static final int TYPE_TEXT = 8;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long createNative() {
        return 1;
    }

    @Implementation
    protected long createNativeWithClientOptions(byte[] options) {
        return 1;
    }

    @Implementation
    protected void closeNative(long pointer) {
    }

    @Implementation
    protected byte[] recognizeNative(long pointer, int width, int height, byte[] luminance, RecognitionOptions options) {
        return decode(width, height, luminance);
    }

    @Implementation
    protected byte[] recognizeBufferNative(long pointer, int width, int height, ByteBuffer buffer, RecognitionOptions options) {
        byte[] luminance = new byte[buffer.remaining()];
        buffer.duplicate().get(luminance);
        return decode(width, height, luminance);
    }

    static byte[] decode(int width, int height, byte[] luminance) {
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
            ByteArrayOutputStream barcode = new ByteArrayOutputStream();
            varintField(barcode, 1, FORMAT_QR);
            byte[] text = result.getText().getBytes(StandardCharsets.UTF_8);
            bytesField(barcode, 2, text);
            bytesField(barcode, 3, text);
            varintField(barcode, 4, TYPE_TEXT);
            for (ResultPoint p : result.getResultPoints()) {
                ByteArrayOutputStream point = new ByteArrayOutputStream();
                varintField(point, 1, (int) p.getX());
                varintField(point, 2, (int) p.getY());
                bytesField(barcode, 11, point.toByteArray());
            }
            bytesField(response, 1, barcode.toByteArray());
        } catch (Exception noCode) {
            // no QR code in this frame: an empty result list
        }
        varintField(response, 2, 0);
        return response.toByteArray();
    }

    private static void varintField(ByteArrayOutputStream out, int field, long value) {
        varint(out, field << 3);
        varint(out, value);
    }

    private static void bytesField(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, (field << 3) | 2);
        varint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
