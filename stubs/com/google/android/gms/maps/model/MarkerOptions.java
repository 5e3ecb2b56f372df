package com.google.android.gms.maps.model;

/** Stands in for Google Maps' MarkerOptions (the stand-in map's, see MapView). */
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
}
