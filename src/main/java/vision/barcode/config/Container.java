/*
 * A message holding a repeated list of Region values. The list starts as p1_2.t() and grows only
 * through addRegions. The static block creates and registers the shared default instance, and
 * ContainerBuilder routes its adds through the static addRegions.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class Container extends p1_2 implements u2_2 {
  private static final Container DEFAULT_INSTANCE;

  private w1_2 regions_;

  public Container() {
    this.regions_ = p1_2.t();
  }

  public static ContainerBuilder newBuilder() {
    return (ContainerBuilder) DEFAULT_INSTANCE.j();
  }

  public static Container getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    Container defaultInstance = new Container();
    DEFAULT_INSTANCE = defaultInstance;
    z(Container.class, defaultInstance);
  }

  public static void addRegions(Container thiz, Region value) {
    // A null Region throws here, before the list is touched.
    value.getClass();
    w1_2 list = thiz.regions_;
    // When a() returns false on the current list, regions_ is replaced by p1_2.u(list) and the add
    // goes to that replacement. Otherwise the add goes to the existing list.
    if (!list.a()) {
      thiz.regions_ = p1_2.u(list);
    }
    thiz.regions_.add(value);
  }

  // Dispatch for the message runtime, keyed by methodId - 1.
  @Override
  public final Object F(int methodId, Object firstArg, Object secondArg) {
    // Ids 1, 3, 4, 5 and 6 are served. The table for id 3 lists Region.class next to one other
    // entry.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[2];
        objects[0] = "";
        objects[1] = Region.class;
        return w(DEFAULT_INSTANCE, "", (Object[]) objects);
      case 3:
        return new Container();
      case 4:
        return new ContainerBuilder((ContainerParent) null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
