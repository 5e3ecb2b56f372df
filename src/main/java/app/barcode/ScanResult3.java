/*
 * Message that aggregates many sub-messages (bounds, request, geo point, label, barcode value and
 * others) alongside repeated lists, byte payloads, enum-backed numbers and text. Sub-message
 * getters never return null, because an unset field yields the child type's default instance,
 * while the has-methods test single bits of bitField0_. setBarcodeAt is reached through
 * ScanResultBuilder2.setBarcode, which calls p() first. F answers generic requests with a
 * field-info table that places two verifiers and two BoxSize element classes among its entries.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

import java.util.List;

public final class ScanResult3 extends p1_2 implements u2_2 {
    private static final ScanResult3 DEFAULT_INSTANCE = new ScanResult3();
    private int bitField0_;
    private BarcodeEntry barcode_;
    /**
     * Starts as the list that p1_2.t() returns, and setBarcodeAt replaces it with p1_2.u's result
     * when a() is false, before it writes.
     */
    private w1_2 barcodes_ = p1_2.t();
    private Bounds boundingBox_;
    private ScanResult2 details_;
    private ScanData details2_;
    private v1_2 errorCorrection_ = p1_2.s();
    private ScanInfo extra_;
    private int format_;
    private GeoPoint geoPoint_;
    private BarcodeValue info2_;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2 info_;
    private Label label_;
    private byte memoized = 2;
    /**
     * Must stay declared above points_, whose initializer copies it, so both fields start as
     * n0_2.zzb; moving it below would make that reference a forward reference, which does not
     * compile.
     */
    private n0_2 payload_ = n0_2.zzb;
    private w1_2 points2_ = p1_2.t();
    private n0_2 points_ = payload_;
    private BarcodeRequest request_;
    private double respDouble_;
    private int respInt_;
    private Session session_;
    private String text_ = "";
    private String textExtra_ = "";
    /**
     * Each new instance, including the default instance, starts with this flag set to true.
     */
    private boolean valid_ = true;

    static {
        z(ScanResult3.class, DEFAULT_INSTANCE);
    }

    /**
     * Replaces an existing element through the list's set rather than adding one, so index must
     * already be in range; otherwise List.set throws IndexOutOfBoundsException.
     */
    public static void setBarcodeAt(ScanResult3 scanResult, int index, BoxSize value) {
        // Calling getClass on a null value throws NullPointerException before the list is touched,
        // so a null box is never stored.
        value.getClass();
        w1_2 barcodes = scanResult.barcodes_;
        // When a() is false, the field is first replaced by p1_2.u(barcodes), and the write then
        // goes to that result rather than to the previous list object.
        if (!barcodes.a()) {
            scanResult.barcodes_ = p1_2.u(barcodes);
        }
        scanResult.barcodes_.set(index, value);
    }

    public final int getResultType() {
        // format_ is mapped through ContentTypeNumbers, and a 0 result is reported as 1.
        int value = ContentTypeNumbers.fromNumber(this.format_);
        return value == 0 ? 1 : value;
    }

    public final int getBarcodeCount() {
        // Size of the same list object that getBarcodeList returns.
        return this.barcodes_.size();
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2 getInfo() {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2 info = this.info_;
        // When info_ is null, w_2.H() is returned instead, so callers never receive null.
        return info == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2.H() : info;
    }

    /**
     * Like the other sub-message getters, returns the child's default value when the field is
     * null; hasDetails reads bit 128 of bitField0_ rather than the field reference.
     */
    public final ScanResult2 getDetails() {
        ScanResult2 scanResult2 = this.details_;
        return scanResult2 == null ? ScanResult2.getDefaultValue() : scanResult2;
    }

    public final ScanData getSummary() {
        ScanData scanData = this.details2_;
        return scanData == null ? ScanData.getDefaultValue() : scanData;
    }

    public final Bounds getBounds() {
        Bounds bounds = this.boundingBox_;
        return bounds == null ? Bounds.getDefaultValue() : bounds;
    }

    public final BarcodeRequest getRequest() {
        BarcodeRequest barcodeRequest = this.request_;
        return barcodeRequest == null ? BarcodeRequest.getDefaultInstanceForType() : barcodeRequest;
    }

    public final GeoPoint getGeoPoint() {
        GeoPoint geoPoint = this.geoPoint_;
        return geoPoint == null ? GeoPoint.getDefaultInstanceForType() : geoPoint;
    }

    public final ScanInfo getExtra() {
        ScanInfo scanInfo = this.extra_;
        return scanInfo == null ? ScanInfo.getDefaultValue() : scanInfo;
    }

    public final Label getLabel() {
        Label label = this.label_;
        return label == null ? Label.getDefaultInstanceForType() : label;
    }

    public final BarcodeValue getBarcodeValue() {
        BarcodeValue barcodeValue = this.info2_;
        return barcodeValue == null ? BarcodeValue.getDefaultInstanceForType() : barcodeValue;
    }

    public final n0_2 getPayload() {
        // Returned as held, with no null fallback, because the field starts as n0_2.zzb.
        return this.payload_;
    }

    public final String getText() {
        return this.text_;
    }

    public final List getBarcodeList() {
        // Hands back the field's current list object; if setBarcodeAt later swaps in p1_2.u's
        // result, references obtained earlier still point at the old list.
        return this.barcodes_;
    }

    /**
     * Each has-method tests one bit: text 32, request 64, details 128, summary 256, geo point 512,
     * extra 1024, info 2048, bounds 4096, label 8192. For example, bitField0_ = 4160 (4096 + 64)
     * makes hasBounds and hasRequest true and every other has-method here false.
     */
    public final boolean hasBounds() {
        return (this.bitField0_ & 4096) != 0;
    }

    public final boolean hasText() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasLabel() {
        return (this.bitField0_ & 8192) != 0;
    }

    public final boolean hasRequest() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasInfo() {
        return (this.bitField0_ & 2048) != 0;
    }

    public final boolean hasDetails() {
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasSummary() {
        return (this.bitField0_ & 256) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitField0_ & 1024) != 0;
    }

    public final boolean hasGeoPoint() {
        return (this.bitField0_ & 512) != 0;
    }

    public final int getScanType() {
        // respInt_ is mapped through ErrorCorrectionNumbers, and a 0 result is turned into 1.
        int value = ErrorCorrectionNumbers.fromNumber(this.respInt_);
        return value == 0 ? 1 : value;
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object F(int operation, Object self, Object args) {
        // operation - 1 selects the case, so unmatched values such as operation 2, which gives
        // case 1, end in the default branch.
        switch (operation - 1) {
            case 0:
                return memoized;
            case 2:
                // ErrorCorrectionVerifier, ContentTypeVerifier and the two BoxSize.class entries
                // sit at fixed positions among the other entries of this array passed to w.
                Object[] args2 = new Object[]{"", "", ErrorCorrectionVerifier.INSTANCE, "", "", "", ContentTypeVerifier.INSTANCE, "", "", "", "", "", "", "", BoxSize.class, "", "", BoxSize.class, "", "", "", "", "", "", "", "", ""};
                return w(DEFAULT_INSTANCE, "", args2);
            case 3:
                return new ScanResult3();
            case 4:
                return new ScanResultBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Caches 0 when self is null and 1 otherwise.
                memoized = (byte) (self == null ? 0 : 1);
                return null;
        }
    }

    public static ScanResult3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
