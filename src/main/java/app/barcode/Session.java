/*
 * Message holding a session id string and a repeated events list, registered through a shared
 * default instance. Its field-info table includes Payload.class, and unlike the messages with a
 * memoized byte, operation 1 always returns 1 and the default branch only returns null.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class Session extends p1_2 implements u2_2 {
    private static final Session DEFAULT_INSTANCE = new Session();
    private int bitField0_;
    private String sessionId_ = "";
    /**
     * Starts as the list that p1_2.t() returns, the same initializer ScanResult3 uses for its
     * repeated fields.
     */
    private w1_2 events_ = p1_2.t();

    static {
        z(Session.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object F(int operation, Object self, Object args) {
        // Operation n maps to case n-1, so operation 2 and any operation outside 1 to 6 return
        // null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args2 = new Object[]{"", "", "", Payload.class};
                return w(DEFAULT_INSTANCE, "", args2);
            case 3:
                return new Session();
            case 4:
                return new SessionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static Session getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
