/*
 * A builder for Region. Each method calls p(), forwards one value to the matching Region static
 * method on b, and returns this so calls can be chained.
 */
package vision.barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;

public final class RegionBuilder extends k1_2 implements u2_2 {
  public RegionBuilder(RegionParent builderParent) {
    super(
        Region.getDefaultInstance());
  }

  public final RegionBuilder addXs(float value) {
    p();
    Region.addXs((Region) b, value);
    return this;
  }

  public final RegionBuilder addYs(float value) {
    p();
    Region.addYs((Region) b, value);
    return this;
  }

  public final RegionBuilder setLeft(int value) {
    p();
    Region.setLeft((Region) b, value);
    return this;
  }

  public final RegionBuilder setTop(int value) {
    p();
    Region.setTop((Region) b, value);
    return this;
  }
}
