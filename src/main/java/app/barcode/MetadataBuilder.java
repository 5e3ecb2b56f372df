/*
 * Builder that ignores its parent argument and passes ScanRequest's shared default instance to the
 * base builder constructor.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class MetadataBuilder extends k1_2 implements u2_2 {
    public MetadataBuilder(BuilderParent parent) {
        super(ScanRequest.getDefaultInstance());
    }
}
