/*
 * A message with an Object field value_ and an int kind_ that starts at 0. Its table for id 3
 * names Score, EmptyParams and ScanOptions as classes. The class declares no setters, so instances
 * come from the dispatch method and ResultBuilder.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class Result extends p1_2 implements u2_2 {
  private static final Result DEFAULT_INSTANCE;

  private Object value_;
  private int kind_ = 0;

  public static Result getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    Result defaultInstance = new Result();
    DEFAULT_INSTANCE = defaultInstance;
    z(Result.class, defaultInstance);
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // The five entries are two plain strings followed by the three message classes.
        Object[] objects = new Object[5];
        objects[0] = "";
        objects[1] = "";
        objects[2] = Score.class;
        objects[3] = EmptyParams.class;
        objects[4] = ScanOptions.class;
        return w(DEFAULT_INSTANCE, "", (Object[]) objects);
      case 3:
        return new Result();
      case 4:
        return new ResultBuilder((ResultParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
