package com.amap.api.maps.model;

/** Stands in for the AMap SDK's BitmapDescriptor (vendor SDK, not served): the drawable resource of a marker. */
public final class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
