/*
 * Message holding a latitude and a longitude as doubles, registered through a shared default
 * instance that ScanResult3.getGeoPoint returns when its own field is null. F answers generic
 * requests by operation number and caches an initialization byte in memoized.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class GeoPoint extends p1_2 implements u2_2 {
    private static final GeoPoint DEFAULT_INSTANCE = new GeoPoint();
    private int bitField0_;
    private double latitude_;
    /**
     * Stays 2 until the default branch of F stores 0 or 1, and operation 1 returns whatever value
     * is held.
     */
    private byte memoized = 2;
    private double longitude_;

    static {
        z(GeoPoint.class, DEFAULT_INSTANCE);
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object F(int operation, Object self, Object args) {
        // Operation n lands on case n-1, so operation 2 and any operation outside 1 to 6 reach the
        // default branch.
        switch (operation - 1) {
            case 0:
                return memoized;
            case 2:
                Object[] args2 = new Object[]{"", "", ""};
                return w(DEFAULT_INSTANCE, "", args2);
            case 3:
                return new GeoPoint();
            case 4:
                return new GeoPointBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 0 for a null self and 1 otherwise, and returns null in each such case.
                memoized = (byte) (self == null ? 0 : 1);
                return null;
        }
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GeoPoint getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
