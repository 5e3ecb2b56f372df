/*
 * Message with a bytes field that starts as n0_2.zzb, an int kind, and a bits field. One default
 * is built in the static block and seeds ScanSettingsBuilder. ScanFormatList names this class in
 * its w array.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class ScanSettings2 extends p1_2 implements u2_2 {
    private static final ScanSettings2 DEFAULT_INSTANCE;
    private n0_2 bytes;
    private int bits;
    private int kind;

    public ScanSettings2() {
        // Set here so a new instance does not hold a null bytes field.
        this.bytes = n0_2.zzb;
    }

    static {
        ScanSettings2 defaultInstance = new ScanSettings2();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(ScanSettings2.class, defaultInstance);
    }

    public static ScanSettings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        // With no initialized byte, code 1 always returns 1, and any code outside 1 and 3 to 6,
        // such as 2 or 7, returns null.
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
                    return new ScanSettingsBuilder(null);
                }
                return new ScanSettings2();
            }
            Object[] objArr = {"", "", ""};
            return p1_2.w(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
