/*
 * Accepts an int exactly when ErrorCorrectionNumbers maps it to a non-zero value; ScanResult3
 * places the shared INSTANCE in its field-info table.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2;

public final class ErrorCorrectionVerifier implements t1_2 {

    public static final t1_2 INSTANCE = new ErrorCorrectionVerifier();

    @Override
    public final boolean a(int number) {
        return ErrorCorrectionNumbers.fromNumber(number) != 0;
    }
}
