/*
 * A builder for DetectorOptions. Each setter calls p(), turns the given nested builder into its
 * message with k(), and stores that message in b through the DetectorOptions static setter.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class DetectorOptionsBuilder extends k1_2 implements u2_2 {
  /**
   * The parent argument is unused.
   */
  public DetectorOptionsBuilder(DetectorOptionsParent builderParent) {
    super(
        DetectorOptions.getDefaultInstance());
  }

  public final DetectorOptionsBuilder setSettings(DetectorSettingsBuilder value) {
    p();
    DetectorOptions.setSettings((DetectorOptions) b, (DetectorSettings) value.k());
    return this;
  }

  public final DetectorOptionsBuilder setAnalysis(AnalysisParamsBuilder value) {
    p();
    DetectorOptions.setAnalysis((DetectorOptions) b, (AnalysisParams) value.k());
    return this;
  }
}
