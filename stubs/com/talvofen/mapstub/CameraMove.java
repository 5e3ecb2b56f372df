package com.talvofen.mapstub;

/** Camera change shared by the Google Maps and AMap CameraUpdate stand-ins: a centre and zoom, or bounds and padding. */
public class CameraMove {
    private final double[] center;
    private final float zoom;
    private final double[] bounds;
    private final int padding;

    protected CameraMove(double[] center, float zoom, double[] bounds, int padding) {
        this.center = center;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    public void apply(TrackMapView view) {
        if (bounds != null) view.fit(bounds, padding);
        else view.moveTo(center[0], center[1], zoom);
    }
}
