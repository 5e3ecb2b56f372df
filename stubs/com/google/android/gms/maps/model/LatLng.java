package com.google.android.gms.maps.model;

/** Stands in for Google Maps' LatLng (the stand-in map's, see MapView). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
