/*
 * A message of five option fields with defaults in their initializers: data_ starts as n0_2.zzb,
 * mode 1, threshold 0.75, enabled true, and model_ null. The static block registers the default
 * instance, which getDefaultInstance returns and ScanOptionsBuilder starts from.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class ScanOptions extends p1_2 implements u2_2 {
  private static final ScanOptions DEFAULT_INSTANCE;

  private n0_2 data_ = n0_2.zzb;

  private r4_2 model_;

  private int mode_ = 1;

  private float threshold_ = 0.75F;

  /**
   * Because this defaults to true, an instance built without changes is already enabled.
   */
  private boolean enabled_ = true;
  private int bitField0_;

  static {
    ScanOptions defaultInstance = new ScanOptions();
    DEFAULT_INSTANCE = defaultInstance;
    z(ScanOptions.class, defaultInstance);
  }

  public static ScanOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    // Ids 1, 3, 4, 5 and 6 are handled. The six-entry table matches the six instance fields.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[6];
        objects[0] = "";
        objects[1] = "";
        objects[2] = "";
        objects[3] = "";
        objects[4] = "";
        objects[5] = "";
        return w(DEFAULT_INSTANCE, "", (Object[]) objects);
      case 3:
        return new ScanOptions();
      case 4:
        return new ScanOptionsBuilder((ScanOptionsParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
