/*
 * A message type holding two n0_2 fields, tag and label strings, four float bounds and an int
 * kind. bitField0 records which of the two n0_2 fields were set. The static block builds and
 * registers the single default instance, which newBuilder and the dispatch method use.
 * AnalysisParamsBuilder calls the static setters on the instance it holds.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class AnalysisParams extends p1_2 implements u2_2 {
  private static final AnalysisParams DEFAULT_INSTANCE;

  private n0_2 start_;

  private String tag_;

  private n0_2 end_;

  private float left_;

  private float top_;

  private float right_;

  private float bottom_;

  private int kind_;
  private String label_;
  private int bitField0_;

  /**
   * The non-zero defaults are set here, so a new instance already has left and top 0.25, right
   * 0.5, bottom 0.85 and kind 1 without any setter call.
   */
  public AnalysisParams() {
    this.start_ = n0_2.zzb;
    this.tag_ = "";
    this.end_ = n0_2.zzb;
    this.left_ = 0.25F;
    this.top_ = 0.25F;
    this.right_ = 0.5F;
    this.bottom_ = 0.85F;
    this.kind_ = 1;
    this.label_ = "";
  }

  public static AnalysisParamsBuilder newBuilder() {
    return (AnalysisParamsBuilder) DEFAULT_INSTANCE.j();
  }

  public static AnalysisParams getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    AnalysisParams defaultInstance = new AnalysisParams();
    DEFAULT_INSTANCE = defaultInstance;
    z(AnalysisParams.class, defaultInstance);
  }

  public static void setStart(AnalysisParams thiz, n0_2 value) {
    // A null value throws NullPointerException here, before bit 2 is set, so a rejected call
    // leaves the instance unchanged.
    value.getClass();
    thiz.bitField0_ |= 2;
    thiz.start_ = value;
  }

  public static void setEnd(AnalysisParams thiz, n0_2 value) {
    // The same null check applies. End uses bit 8, separate from start's bit 2, so setting both
    // gives bitField0 0b1010.
    value.getClass();
    thiz.bitField0_ |= 8;
    thiz.end_ = value;
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    // methodId 1 returns byte 1, 3 returns the field table built by w, 4 a new instance, 5 a new
    // builder and 6 the shared default. Id 2 and any other id return null.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // The array length, ten, equals the number of instance fields declared above.
        Object[] objects = new Object[10];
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
        return w(
            DEFAULT_INSTANCE,
            "",
            (Object[]) objects);
      case 3:
        return new AnalysisParams();
      case 4:
        // The builder gets a null parent, and its constructor never reads that argument.
        return new AnalysisParamsBuilder((AnalysisParamsParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
