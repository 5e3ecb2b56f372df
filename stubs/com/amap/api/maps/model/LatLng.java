package com.amap.api.maps.model;

/** Stands in for the AMap SDK's LatLng (vendor SDK, not served). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
