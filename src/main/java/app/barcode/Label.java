/*
 * Message with a title and a text string, registered through a shared default instance that
 * ScanResult3.getLabel falls back to when its label field is null. F serves generic requests by
 * operation number and caches the byte written by its default branch.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class Label extends p1_2 implements u2_2 {
    private static final Label DEFAULT_INSTANCE = new Label();
    private int bitField0_;
    /**
     * Holds 2 until the default branch of F writes 0 or 1, and operation 1 returns the current
     * value.
     */
    private byte memoized = 2;
    private String title_ = "";
    private String text_ = "";

    static {
        z(Label.class, DEFAULT_INSTANCE);
    }

    public final String getTitle() {
        return this.title_;
    }

    public final String getText() {
        return this.text_;
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object F(int operation, Object self, Object args) {
        switch (operation - 1) {
            case 0:
                return memoized;
            case 2:
                Object[] args2 = new Object[]{"", "", ""};
                return w(DEFAULT_INSTANCE, "", args2);
            case 3:
                return new Label();
            case 4:
                return new ScanPolygonBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null self gives 0 and any other self gives 1, and null is returned in both
                // cases.
                memoized = (byte) (self == null ? 0 : 1);
                return null;
        }
    }

    public static Label getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Label getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
