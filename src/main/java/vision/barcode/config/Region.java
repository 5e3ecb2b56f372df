/*
 * A message holding two repeated float lists, xs and ys, plus four ints, of which only left and
 * top have setters. bitField0 tracks left with bit 1 and top with bit 2. Both lists start from
 * p1_2.q() and are only appended to, through addXs and addYs, which RegionBuilder calls on its
 * held instance.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class Region extends p1_2 implements u2_2 {
  private static final Region DEFAULT_INSTANCE;

  private u1_2 xs_;

  private u1_2 ys_;

  private int left_;

  private int top_;
  private int width_;
  private int height_;
  private int bitField0_;

  public Region() {
    this.xs_ = p1_2.q();
    this.ys_ = p1_2.q();
  }

  public static RegionBuilder newBuilder() {
    return (RegionBuilder) DEFAULT_INSTANCE.j();
  }

  public static Region getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    Region defaultInstance = new Region();
    DEFAULT_INSTANCE = defaultInstance;
    z(Region.class, defaultInstance);
  }

  /**
   * An int needs no null check. Setting both left and top gives bitField0 equal to 3.
   */
  public static void setTop(Region thiz, int value) {
    thiz.bitField0_ |= 2;
    thiz.top_ = value;
  }

  public static void addXs(Region thiz, float value) {
    u1_2 list = thiz.xs_;
    // If a() is false on the current list, it is swapped for p1_2.r(list) before g(value) runs, so
    // g acts on whatever list xs_ now holds.
    if (!list.a()) {
      thiz.xs_ = p1_2.r(list);
    }
    thiz.xs_.g(value);
  }

  public static void addYs(Region thiz, float value) {
    u1_2 list = thiz.ys_;
    // ys follows the same pattern. The two lists are updated independently, so nothing here keeps
    // their lengths equal.
    if (!list.a()) {
      thiz.ys_ = p1_2.r(list);
    }
    thiz.ys_.g(value);
  }

  public static void setLeft(Region thiz, int value) {
    thiz.bitField0_ |= 1;
    thiz.left_ = value;
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    // Ids 1, 3, 4, 5 and 6 are served. The table for id 3 has seven entries, one per instance
    // field above.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[7];
        objects[0] = "";
        objects[1] = "";
        objects[2] = "";
        objects[3] = "";
        objects[4] = "";
        objects[5] = "";
        objects[6] = "";
        return w(DEFAULT_INSTANCE, "", (Object[]) objects);
      case 3:
        return new Region();
      case 4:
        return new RegionBuilder((RegionParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
