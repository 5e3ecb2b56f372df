/*
 * Keeps a box array, not Maps' southwest/northeast fields.
 */
package com.google.android.gms.maps.model;

import com.talvofen.mapstub.Bounds;

/** Stands in for Google Maps' LatLngBounds (the stand-in map's, see MapView). */
public final class LatLngBounds {
    public final double[] box;

    LatLngBounds(double[] box) {
        this.box = box;
    }

    public static final class Builder {
        private final Bounds bounds = new Bounds();

        public Builder include(LatLng point) {
            bounds.include(point.latitude, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(bounds.box());
        }
    }
}
