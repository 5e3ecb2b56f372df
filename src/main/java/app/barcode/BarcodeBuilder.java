/*
 * Builds BoxSize values starting from BoxSize's default instance. Each setter first calls the
 * inherited p(), then writes through BoxSize's static setter and returns this, so calls chain,
 * e.g. BoxSize.newBuilder().setWidth(640).setHeight(480).
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class BarcodeBuilder extends k1_2 implements u2_2 {
    public BarcodeBuilder(BuilderParent builderParent) {
        super(BoxSize.getDefaultInstance());
    }

    public final BarcodeBuilder setWidth(int widthPx) {
        p();
        BoxSize.setWidth((BoxSize) this.b, widthPx);
        return this;
    }

    public final BarcodeBuilder setHeight(int heightPx) {
        p();
        BoxSize.setHeight((BoxSize) this.b, heightPx);
        return this;
    }
}
