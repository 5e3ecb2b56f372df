/*
 * Accepts an int exactly when ContentTypeNumbers maps it to a non-zero value; ScanResult3 places
 * the shared INSTANCE in its field-info table.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t1_2;

public final class ContentTypeVerifier implements t1_2 {

    public static final t1_2 INSTANCE = new ContentTypeVerifier();

    @Override
    public final boolean a(int number) {
        return ContentTypeNumbers.fromNumber(number) != 0;
    }
}
