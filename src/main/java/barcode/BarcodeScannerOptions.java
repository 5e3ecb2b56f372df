/*
 * Holds a barcode scanner configuration (a bitmask of formats, an enabled flag and an executor),
 * which the nested builder assembles by OR-ing format flags together. Equality and hashing cover
 * those three stored fields only.
 */
package barcode;

import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.zza;

/**
 * 条码扫描选项。
 */
public class BarcodeScannerOptions {
    public final int formats;
    public final Executor executor;
    public final boolean enabled;

    /**
     * 条码扫描选项。
     */
    public BarcodeScannerOptions(int formats, boolean enabled, Executor executor, ZoomSuggestionOptions optionalExtra, zza unused) {
        // The ZoomSuggestionOptions and zza arguments are not stored, so no instance keeps them.
        this.formats = formats;
        this.enabled = enabled;
        this.executor = executor;
    }

    public final int getFormats() {
        return this.formats;
    }

    public final ZoomSuggestionOptions getOptionalExtra() {
        // Returns null whatever was passed to the constructor.
        return null;

    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BarcodeScannerOptions)) {
            return false;
        }
        BarcodeScannerOptions barcodeScannerOptions = (BarcodeScannerOptions) obj;
        // Formats are compared as whole bitmasks, so the same formats given to setFormats in a
        // different order give equal options.
        return (this.formats == barcodeScannerOptions.formats)
                && (this.enabled == barcodeScannerOptions.enabled)
                && (Objects.equal(this.executor, barcodeScannerOptions.executor))
                && (Objects.equal(null, null));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.formats, this.enabled, this.executor, null);
    }

    /**
     * 提供构建{@code BarcodeScannerOptions}的方法。
     */
    public static class BarcodeScannerOptionsBuilder {
        public boolean enabled;
        public Executor executor;
        /**
         * Starts at 0, with no format bit set until setFormats is called.
         */
        public int formats = 0;

        /**
         * 创建 {@link BarcodeScannerOptions}。
         */
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(this.formats, this.enabled, this.executor, null, null);
        }

        /**
         * 设置要检测和解码的条码的一种或多种格式。
         * @param format 首选条形码格式。
         * @param formats 其余支持的条形码格式。
         */
        public BarcodeScannerOptionsBuilder setFormats(int format, int... formats) {
            // The first format replaces any earlier value instead of adding to it, so repeated
            // calls do not accumulate. Example: setFormats(1, 2, 4) gives 1, then 1|2 = 3, then
            // 3|4 = 7.
            this.formats = format;
            // A null varargs array, possible only if a caller passes one explicitly, leaves just
            // the first format.
            if (formats != null) {
                for (int index = 0; index < formats.length; ++index) {
                    int count = formats[index];
                    this.formats |= count;
                }
            }

            return this;
        }
    }

}
