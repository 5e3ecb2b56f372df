/*
 * A message with no fields. Its static block registers a default instance, and for id 3 the
 * dispatch passes w a null table instead of an array. The builder created for id 5 starts from
 * that same default instance.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class EmptyParams extends p1_2 implements u2_2 {
  private static final EmptyParams DEFAULT_INSTANCE;

  public static EmptyParams getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    EmptyParams defaultInstance = new EmptyParams();
    DEFAULT_INSTANCE = defaultInstance;
    z(EmptyParams.class, defaultInstance);
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return w(DEFAULT_INSTANCE, "", null);
      case 3:
        return new EmptyParams();
      case 4:
        return new EmptyParamsBuilder((EmptyParamsParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
