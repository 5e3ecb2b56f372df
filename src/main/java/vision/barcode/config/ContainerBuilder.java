/*
 * A builder for Container. addRegions calls p(), turns the given RegionBuilder into a Region with
 * k(), and appends that Region to b.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class ContainerBuilder extends k1_2 implements u2_2 {
  public ContainerBuilder(ContainerParent builderParent) {
    super(
        Container.getDefaultInstance());
  }

  public final ContainerBuilder addRegions(RegionBuilder value) {
    p();
    Container.addRegions((Container) b, (Region) value.k());
    return this;
  }
}
