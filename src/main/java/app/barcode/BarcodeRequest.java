/*
 * Message type holding a name, a value, a description and a raw mode number, with one shared
 * default instance that the static block registers through z. F answers the base class's generic
 * requests by operation number, returning a constant flag, a field-info table built around
 * NonZeroEnumVerifier, a new instance, a builder or the default instance.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class BarcodeRequest extends p1_2 implements u2_2 {
    /**
     * Created before the static block runs, so z receives a non-null instance, and
     * getDefaultInstance and getDefaultInstanceForType both return this same object.
     */
    private static final BarcodeRequest DEFAULT_INSTANCE = new BarcodeRequest();
    private int bitField0_;
    private int mode_;
    private String name_ = "";
    private String value_ = "";
    private String description_ = "";

    static {
        z(BarcodeRequest.class, DEFAULT_INSTANCE);
    }

    public final String getName() {
        return this.name_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final String getValue() {
        return this.value_;
    }

    public final int getMode() {
        // ModeNumbers maps the raw field, and a result of 0 is reported as 1, so callers never see
        // 0; for example, a raw value that maps to 0 yields 1.
        int value = ModeNumbers.fromNumber(this.mode_);
        return value == 0 ? 1 : value;
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object F(int operation, Object self, Object args) {
        // Operation n lands on case n-1, so operation 2 and anything outside 1 to 6 falls to the
        // default branch and gets null.
        switch (operation - 1) {
            case 0:
                // Always answers 1 here, unlike the message types that keep a cached byte.
                return (byte) 1;
            case 2:
                Object[] args2 = new Object[]{"", "", NonZeroEnumVerifier.INSTANCE, "", "", ""};
                return w(DEFAULT_INSTANCE, "", args2);
            case 3:
                return new BarcodeRequest();
            case 4:
                return new ScanPointBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static BarcodeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
