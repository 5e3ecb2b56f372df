package com.google.android.gms.maps.model;

/** Stands in for Google Maps' BitmapDescriptorFactory (the stand-in map's, see MapView). */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
