/*
 * Accepts only 0, 1 and 2, so 3 or -1 gives false; ScanRequest.F puts INSTANCE in the array it
 * passes to p1_2.w.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2;

public final class FormatVerifier implements t1_2 {
    public static final t1_2 INSTANCE = new FormatVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
