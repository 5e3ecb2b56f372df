package com.amap.api.maps.model;

/** Stands in for the AMap SDK's BitmapDescriptorFactory (vendor SDK, not served). */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
