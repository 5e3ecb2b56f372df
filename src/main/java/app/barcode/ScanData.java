/*
 * Message holding a type string (read through getName), summary and code strings, a bounds object
 * and four lists: regions, corners, points and edges. Each new instance starts with empty strings
 * and with lists made by p1_2.t(). The static block builds one shared default; getDefaultInstance
 * and getDefaultValue both return it, and ScanDataBuilder starts from it.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

import java.util.List;

public final class ScanData extends p1_2 implements u2_2 {
    private static final ScanData DEFAULT_INSTANCE;
    private byte initialized;
    private String type;
    private w1_2 corners;
    /**
     * Left null until set; getBounds hides the null by returning s_2.H() in its place.
     */
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2 bounds;
    private w1_2 points;
    private w1_2 edges;
    private int bits;
    private w1_2 regions;
    private String summary;
    private String code;

    public ScanData() {
        // Stays 2 until F is called with a code it does not list, which stores 0 for a null obj
        // and 1 otherwise.
        this.initialized = (byte) 2;
        this.type = "";
        this.summary = "";
        this.points = p1_2.t();
        this.corners = p1_2.t();
        this.edges = p1_2.t();
        this.regions = p1_2.t();
        this.code = "";
    }

    static {
        ScanData defaultInstance = new ScanData();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(ScanData.class, defaultInstance);
    }

    public static ScanData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanData getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2 getBounds() {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2 box = this.bounds;
        return box == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2.H() : box;
    }

    public final String getName() {
        return this.type;
    }

    public final String getSummary() {
        return this.summary;
    }

    /**
     * Returns the field itself, not a copy, so callers hold the message's own list; the other
     * three list getters do the same.
     */
    public final List getRegions() {
        return this.regions;
    }

    public final List getCorners() {
        return this.corners;
    }

    public final List getPoints() {
        return this.points;
    }

    public final List getEdges() {
        return this.edges;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        // i is shifted down by one before matching: code 1 returns initialized, 3 the result of w,
        // 4 a new ScanData, 5 a new builder and 6 the default. Code 2, for example, gives i2 = 1,
        // fails every test and updates initialized.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.initialized);
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        this.initialized = obj == null ? (byte) 0 : (byte) 1;
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ScanDataBuilder(null);
            }
            return new ScanData();
        }
        Object[] objArr = {"", "", "", "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2.class, "", BarcodeRequest.class, "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.q_2.class, ""};
        return p1_2.w(DEFAULT_INSTANCE, "", objArr);
    }
}
