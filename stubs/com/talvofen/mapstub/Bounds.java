package com.talvofen.mapstub;

/** South-west/north-east box grown point by point, behind both LatLngBounds.Builder stand-ins. */
public final class Bounds {
    public double south = 90, west = 180, north = -90, east = -180;

    public void include(double lat, double lng) {
        south = Math.min(south, lat);
        north = Math.max(north, lat);
        west = Math.min(west, lng);
        east = Math.max(east, lng);
    }

    public double[] box() {
        return new double[]{south, west, north, east};
    }
}
