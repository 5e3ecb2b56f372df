/*
 * Message with a single list field, items, created empty by p1_2.t(). One shared default is built
 * in the static block and seeds ScanFormatsBuilder. It keeps no initialized byte, so F reports a
 * fixed value instead.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class ScanFormatList extends p1_2 implements u2_2 {
    private static final ScanFormatList DEFAULT_INSTANCE;
    private w1_2 items;

    public ScanFormatList() {
        this.items = p1_2.t();
    }

    static {
        ScanFormatList defaultInstance = new ScanFormatList();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(ScanFormatList.class, defaultInstance);
    }

    public static ScanFormatList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        // Code 1 always returns 1. Codes 3 to 6 return w's result, a new list, a new builder and
        // the default. Any other code returns null without storing anything.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ScanFormatsBuilder(null);
                }
                return new ScanFormatList();
            }
            // ScanSettings2.class is the one class handed to w for this type.
            Object[] objArr = {"", ScanSettings2.class};
            return p1_2.w(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
