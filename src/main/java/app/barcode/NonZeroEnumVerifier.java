/*
 * Accepts an int exactly when ModeNumbers.forNumber maps it to a nonzero result, and exposes one
 * shared INSTANCE for callers.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2;

public final class NonZeroEnumVerifier implements t1_2 {
    public static final t1_2 INSTANCE = new NonZeroEnumVerifier();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2
    public final boolean a(int i) {
        return ModeNumbers.forNumber(i) != 0;
    }
}
