/*
 * Builder for ScanResult3 that starts from its shared default instance; setBarcode calls the base
 * p() and then writes into the message the builder holds in b.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class ScanResultBuilder2 extends k1_2 implements u2_2 {
    public ScanResultBuilder2(BuilderParent parent) {
        super(ScanResult3.getDefaultInstance());
    }

    public final ScanResultBuilder2 setBarcode(int index, BoxSize box) {
        // p() runs before the write to the message held in b, and the cast that follows requires b
        // to hold a ScanResult3.
        p();
        ScanResult3.setBarcodeAt((ScanResult3) this.b, index, box);
        return this;
    }
}
