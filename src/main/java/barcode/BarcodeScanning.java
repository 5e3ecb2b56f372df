/*
 * Looks up the scanner factory registered in the ML Kit context and asks it for a scanner built
 * from the given options.
 */
package barcode;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScanner;

import scanner.BarcodeScannerFactory;

/**
 * 使用配置的{@link BarcodeScanner}扫描条形码。
 */
public abstract class BarcodeScanning {

    /**
     * 获取与提供的配置相匹配的{@link BarcodeScanner}实例。
     * @param options 扫描器配置。
     */
    public static BarcodeScanner scannerFor(BarcodeScannerOptions options) {
        // Throws with this message when options is null, before any factory lookup.
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        return MlKitContext.getInstance().get(BarcodeScannerFactory.class).create(options);
    }
}
