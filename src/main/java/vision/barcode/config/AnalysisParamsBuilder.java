/*
 * A builder for AnalysisParams, seeded with its default instance. Each setter calls p(), applies
 * the matching AnalysisParams static setter to the held instance b, and returns this so calls can
 * be chained.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class AnalysisParamsBuilder extends k1_2 implements u2_2 {
  /**
   * The parent argument is accepted but never used.
   */
  public AnalysisParamsBuilder(AnalysisParamsParent builderParent) {
    super(
        AnalysisParams.getDefaultInstance());
  }

  public final AnalysisParamsBuilder setEnd(n0_2 value) {
    p();
    AnalysisParams.setEnd((AnalysisParams) b, value);
    return this;
  }

  public final AnalysisParamsBuilder setStart(n0_2 value) {
    p();
    AnalysisParams.setStart((AnalysisParams) b, value);
    return this;
  }
}
