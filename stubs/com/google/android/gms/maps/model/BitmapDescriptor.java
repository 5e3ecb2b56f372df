package com.google.android.gms.maps.model;

/** Stands in for Google Maps' BitmapDescriptor (not served): the drawable resource of a marker. */
public final class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
