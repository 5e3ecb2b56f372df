/*
 * A message combining a DetectorSettings, an AnalysisParams and a Summary, with bitField0
 * recording which of the first two were set through the static setters. There is no explicit
 * constructor, so all three fields start null. The static block builds and registers the default
 * instance that newBuilder and the dispatch method return.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class DetectorOptions extends p1_2 implements u2_2 {
  private static final DetectorOptions DEFAULT_INSTANCE;
  private DetectorSettings settings_;
  private AnalysisParams analysis_;
  private Summary summary_;
  private int bitField0_;

  public static DetectorOptionsBuilder newBuilder() {
    return (DetectorOptionsBuilder) DEFAULT_INSTANCE.j();
  }

  public static DetectorOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DetectorOptions defaultInstance = new DetectorOptions();
    DEFAULT_INSTANCE = defaultInstance;
    z(DetectorOptions.class, defaultInstance);
  }

  public static void setSettings(DetectorOptions thiz, DetectorSettings value) {
    // Null values throw before any write. Settings marks bit 1 and analysis marks bit 2, so an
    // instance with both set has bitField0 equal to 3.
    value.getClass();
    thiz.settings_ = value;
    thiz.bitField0_ |= 1;
  }

  public static void setAnalysis(DetectorOptions thiz, AnalysisParams value) {
    value.getClass();
    thiz.analysis_ = value;
    thiz.bitField0_ |= 2;
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    // Ids 1, 3, 4, 5 and 6 are handled. The four-entry table for id 3 holds no class references,
    // and summary_ has no setter in this class.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[4];
        objects[0] = "";
        objects[1] = "";
        objects[2] = "";
        objects[3] = "";
        return w(
            DEFAULT_INSTANCE,
            "",
            (Object[]) objects);
      case 3:
        return new DetectorOptions();
      case 4:
        return new DetectorOptionsBuilder((DetectorOptionsParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
