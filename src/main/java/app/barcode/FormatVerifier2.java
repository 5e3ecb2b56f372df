/*
 * Accepts an int exactly when FormatNumbers maps it to a non-zero value; BarcodeValue places the
 * shared INSTANCE in its field-info table.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2;

public final class FormatVerifier2 implements t1_2 {

    public static final t1_2 INSTANCE = new FormatVerifier2();

    @Override
    public final boolean a(int number) {
        return FormatNumbers.fromNumber(number) != 0;
    }
}
