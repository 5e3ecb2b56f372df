/*
 * Message with two strings, text and value, both starting empty and read through getText and
 * getValue. The static block builds the shared default that getDefaultInstance and getDefaultValue
 * both return and that ScanInfoBuilder starts from.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class ScanInfo extends p1_2 implements u2_2 {
    private static final ScanInfo DEFAULT_INSTANCE;
    private String text;
    private int bits;
    private byte initialized;
    private String value;

    public ScanInfo() {
        // Starts at 2; F code 1 returns it, and an unlisted code such as 2 overwrites it with 0
        // when obj is null or 1 otherwise.
        this.initialized = (byte) 2;
        this.text = "";
        this.value = "";
    }

    static {
        ScanInfo defaultInstance = new ScanInfo();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(ScanInfo.class, defaultInstance);
    }

    public static ScanInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanInfo getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public final String getText() {
        return this.text;
    }

    public final String getValue() {
        return this.value;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        // Codes are matched after subtracting one: 3 returns w's result, 4 a new ScanInfo, 5 a new
        // ScanInfoBuilder and 6 the shared default.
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
                    return new ScanInfoBuilder(null);
                }
                return new ScanInfo();
            }
            Object[] objArr = {"", "", ""};
            return p1_2.w(DEFAULT_INSTANCE, "", objArr);
        }
        return Byte.valueOf(this.initialized);
    }
}
