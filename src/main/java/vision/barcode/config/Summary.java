/*
 * A message holding two repeated lists, primary and secondary results, each started as p1_2.t().
 * No method here adds to them. The static block registers the default instance, and the dispatch
 * method hands out that instance, new Summary objects and SummaryBuilder objects.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class Summary extends p1_2 implements u2_2 {
  private static final Summary DEFAULT_INSTANCE;

  private w1_2 primaryResults_;
  private w1_2 secondaryResults_;

  public Summary() {
    this.primaryResults_ = p1_2.t();
    this.secondaryResults_ = p1_2.t();
  }

  public static Summary getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    Summary defaultInstance = new Summary();
    DEFAULT_INSTANCE = defaultInstance;
    z(Summary.class, defaultInstance);
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        // Each of the two string entries is followed by Result.class.
        Object[] objects = new Object[4];
        objects[0] = "";
        objects[1] = Result.class;
        objects[2] = "";
        objects[3] = Result.class;
        return w(
            DEFAULT_INSTANCE,
            "",
            (Object[]) objects);
      case 3:
        return new Summary();
      case 4:
        return new SummaryBuilder((SummaryParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
