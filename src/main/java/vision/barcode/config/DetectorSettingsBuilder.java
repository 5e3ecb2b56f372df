/*
 * A builder for DetectorSettings. setContainer turns a ContainerBuilder into its Container with
 * k() before storing it, while setPayload passes the n0_2 value straight through. Both call p()
 * first and return this.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class DetectorSettingsBuilder extends k1_2 implements u2_2 {
  /**
   * The parent argument is ignored.
   */
  public DetectorSettingsBuilder(DetectorSettingsParent builderParent) {
    super(
        DetectorSettings.getDefaultInstance());
  }

  public final DetectorSettingsBuilder setContainer(ContainerBuilder value) {
    p();
    DetectorSettings.setContainer((DetectorSettings) b, (Container) value.k());
    return this;
  }

  public final DetectorSettingsBuilder setPayload(n0_2 value) {
    p();
    DetectorSettings.setPayload((DetectorSettings) b, value);
    return this;
  }
}
