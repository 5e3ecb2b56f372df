/*
 * Message carrying a barcode's display value, raw value, raw format number and a checksum flag,
 * registered with the base class through its shared default instance. F answers generic requests
 * by operation number, and it keeps a cached byte in memoized that operation 1 returns and the
 * default branch overwrites.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class BarcodeValue extends p1_2 implements u2_2 {
    private static final BarcodeValue DEFAULT_INSTANCE = new BarcodeValue();
    private int bitField0_;
    private String displayValue_ = "";
    private int format_;
    private boolean hasChecksum_;
    /**
     * 2 differs from both values the default branch of F writes, so a value of 2 means that branch
     * has not yet run on this instance.
     */
    private byte memoized = 2;
    private String rawValue_ = "";

    static {
        z(BarcodeValue.class, DEFAULT_INSTANCE);
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    public final int getFormatNumber() {
        // FormatNumbers maps the raw field, and a 0 result is replaced by 1, so the returned
        // number is never 0.
        int value = FormatNumbers.fromNumber(this.format_);
        return value == 0 ? 1 : value;
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object F(int operation, Object self, Object args) {
        switch (operation - 1) {
            case 0:
                return memoized;
            case 2:
                // FormatVerifier2 is the only non-placeholder entry in this field-info table and
                // is handed to w with the default instance.
                Object[] args2 = new Object[]{"", "", "", FormatVerifier2.INSTANCE, "", ""};
                return w(DEFAULT_INSTANCE, "", args2);
            case 3:
                return new BarcodeValue();
            case 4:
                return new BarcodeValueBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every unmatched operation, including operation 2, stores 0 when self is null and
                // 1 otherwise and then returns null; later operation-1 calls return this stored
                // byte.
                memoized = (byte) (self == null ? 0 : 1);
                return null;
        }
    }

    public static BarcodeValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
