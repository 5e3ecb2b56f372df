package com.google.android.gms.maps.model;

/** Stands in for Google Maps' BitmapDescriptor (the stand-in map's, see MapView): the drawable resource of a marker. */
public final class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
