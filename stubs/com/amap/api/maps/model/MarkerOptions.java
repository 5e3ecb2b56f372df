package com.amap.api.maps.model;

/** Stands in for the AMap SDK's MarkerOptions (vendor SDK, not served); the stand-in map centres every icon. */
public final class MarkerOptions {
    public LatLng position;
    public int iconRes;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        iconRes = icon.resId;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
