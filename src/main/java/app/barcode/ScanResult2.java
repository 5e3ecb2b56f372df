/*
 * Message holding a raw value plus display, url, email and phone strings, all starting empty, and
 * two ScanPoint bounds. Each bound getter returns ScanPoint.getDefaultInstanceForType() in place
 * of a null field. The static block builds the shared default that seeds ScanResultBuilder.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class ScanResult2 extends p1_2 implements u2_2 {
    private static final ScanResult2 DEFAULT_INSTANCE;
    private int bits;
    private String display;
    private ScanPoint leftBound;
    private ScanPoint rightBound;
    private String url;
    private String email;
    private String phone;
    private String rawValue;

    public ScanResult2() {
        this.rawValue = "";
        this.display = "";
        this.url = "";
        this.email = "";
        this.phone = "";
    }

    static {
        ScanResult2 defaultInstance = new ScanResult2();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(ScanResult2.class, defaultInstance);
    }

    public static ScanResult2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ScanResult2 getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public final ScanPoint getRightBound() {
        // rightBound stays null until set; the fallback keeps the null field from reaching
        // callers, as getLeftBound does for leftBound.
        ScanPoint point = this.rightBound;
        return point == null ? ScanPoint.getDefaultInstanceForType() : point;
    }

    public final ScanPoint getLeftBound() {
        ScanPoint point = this.leftBound;
        return point == null ? ScanPoint.getDefaultInstanceForType() : point;
    }

    public final String getDisplayValue() {
        return this.display;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        // There is no initialized byte here, so code 1 always answers 1. Codes 3 to 6 give w's
        // result, a new ScanResult2, a new ScanResultBuilder and the default, and any other code
        // returns null.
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
                    return new ScanResultBuilder(null);
                }
                return new ScanResult2();
            }
            // The array holds only strings and no class entries, unlike ScanData's or
            // ScanRequest's.
            Object[] objArr = {"", "", "", "", "", "", "", ""};
            return p1_2.w(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
