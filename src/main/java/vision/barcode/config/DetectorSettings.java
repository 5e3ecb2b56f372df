/*
 * A message holding detector configuration: a name, a nested Container, an n0_2 payload, an r4_2
 * model and seven numeric settings with defaults in their field initializers. The static block
 * builds and registers the default instance. The two static setters, reached from
 * DetectorSettingsBuilder, are the only writers in this class.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class DetectorSettings extends p1_2 implements u2_2 {
  private static final DetectorSettings DEFAULT_INSTANCE;

  private String name_;

  private Container container_;

  private n0_2 payload_;

  private r4_2 model_;

  /**
   * The defaults are maxResults 10, minScore 0.5, minArea 0.05, mode 1, width 320, height 4 and
   * count 2. These initializers run before the constructor body, so every instance starts with
   * them.
   */
  private int maxResults_ = 10;

  private float minScore_ = 0.5F;

  private float minArea_ = 0.05F;

  private int mode_ = 1;

  private int width_ = 320;

  private int height_ = 4;

  private int count_ = 2;
  private int bitField0_;

  /**
   * name_ and payload_ get their defaults here. container_ and model_ stay null until they are
   * set.
   */
  public DetectorSettings() {
    this.name_ = "";
    this.payload_ = n0_2.zzb;
  }

  public static DetectorSettingsBuilder newBuilder() {
    return (DetectorSettingsBuilder) DEFAULT_INSTANCE.j();
  }

  public static DetectorSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DetectorSettings defaultInstance = new DetectorSettings();
    DEFAULT_INSTANCE = defaultInstance;
    z(DetectorSettings.class, defaultInstance);
  }

  public static void setContainer(DetectorSettings thiz, Container value) {
    // A null value throws first. The container bit is 0x20, so setting both container and payload
    // gives bitField0 0x22.
    value.getClass();
    thiz.container_ = value;
    thiz.bitField0_ |= 0x20;
  }

  public static void setPayload(DetectorSettings thiz, n0_2 value) {
    value.getClass();
    thiz.bitField0_ |= 2;
    thiz.payload_ = value;
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    // Ids 1, 3, 4, 5 and 6 are handled. The table for id 3 has twelve entries, matching the twelve
    // instance fields declared above.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[12];
        objects[0] = "";
        objects[1] = "";
        objects[2] = "";
        objects[3] = "";
        objects[4] = "";
        objects[5] = "";
        objects[6] = "";
        objects[7] = "";
        objects[8] = "";
        objects[9] = "";
        objects[10] = "";
        objects[11] = "";
        return w(
            DEFAULT_INSTANCE,
            "",
            (Object[]) objects);
      case 3:
        return new DetectorSettings();
      case 4:
        return new DetectorSettingsBuilder((DetectorSettingsParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
