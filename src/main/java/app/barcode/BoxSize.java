/*
 * Holds an int width and height and records in bits which of them were set: setWidth ORs in 1 and
 * setHeight ORs in 2, so setting both gives 3. The static block builds the single shared default
 * instance and passes it to p1_2.z. newBuilder casts the result of j() on that instance to
 * BarcodeBuilder, whose setters call back into the static setters here. A field that was never set
 * reads as 0.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class BoxSize extends p1_2 implements u2_2 {
    private static final BoxSize DEFAULT_INSTANCE;
    private int bits;
    private byte initialized;
    private int width;
    private int height;

    public BoxSize() {
        // 2 is only the starting value; F replaces it with 0 or 1 for a code it does not list, and
        // hands it back for code 1.
        this.initialized = (byte) 2;
    }

    static {
        BoxSize defaultInstance = new BoxSize();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(BoxSize.class, defaultInstance);
    }

    public static BarcodeBuilder newBuilder() {
        return (BarcodeBuilder) DEFAULT_INSTANCE.j();
    }

    public static BoxSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getWidth() {
        return this.width;
    }

    public static void setWidth(BoxSize box, int v) {
        // Setting width twice leaves bits at 1 and keeps only the last width.
        box.bits |= 1;
        box.width = v;
    }

    public static void setHeight(BoxSize box, int v) {
        box.bits |= 2;
        box.height = v;
    }

    public final int getHeight() {
        return this.height;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            this.initialized = obj == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new BarcodeBuilder(null);
                }
                return new BoxSize();
            }
            return p1_2.w(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return Byte.valueOf(this.initialized);
    }
}
