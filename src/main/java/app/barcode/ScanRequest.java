/*
 * Message with a list of items, a label string, a payload that starts as n0_2.zzb, and an int
 * format. parseFrom builds one from bytes through p1_2.p using the shared default. The array given
 * to w lists ScanResult3.class and FormatVerifier.INSTANCE.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z1_2;

import java.util.List;

public final class ScanRequest extends p1_2 implements u2_2 {
    private static final ScanRequest DEFAULT_INSTANCE;
    private int bits;
    private byte initialized;
    private int format;
    private w1_2 items;
    private String label;
    private n0_2 payload;

    public ScanRequest() {
        // Stays 2 until an unlisted F code stores 0 or 1, depending on whether obj is null.
        this.initialized = (byte) 2;
        this.items = p1_2.t();
        this.label = "";
        this.payload = n0_2.zzb;
    }

    static {
        ScanRequest defaultInstance = new ScanRequest();
        DEFAULT_INSTANCE = defaultInstance;
        p1_2.z(ScanRequest.class, defaultInstance);
    }

    public static ScanRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Casts p1_2.p's result to ScanRequest; a z1_2 thrown while parsing propagates to the caller.
     */
    public static ScanRequest parseFrom(byte[] data, a1_2 extensionRegistryLite) throws z1_2 {
        return (ScanRequest) p1_2.p(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    /**
     * Returns the items field itself rather than a copy.
     */
    public final List getItems() {
        return this.items;
    }

    // Answers the protobuf runtime's requests for this message type.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2
    public final Object F(int i, Object obj, Object obj2) {
        // Same code order as the other messages, but code 5 returns a MetadataBuilder rather than
        // a builder named after this class.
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
                return new MetadataBuilder(null);
            }
            return new ScanRequest();
        }
        Object[] objArr = {"", "", ScanResult3.class, "", FormatVerifier.INSTANCE, "", ""};
        return p1_2.w(DEFAULT_INSTANCE, "", objArr);
    }
}
