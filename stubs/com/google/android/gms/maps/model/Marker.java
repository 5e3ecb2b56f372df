package com.google.android.gms.maps.model;

import com.talvofen.mapstub.TrackMapView;

/** Stands in for Google Maps' Marker (the stand-in map's, see MapView): a marker on the stand-in map. */
public final class Marker {
    private final TrackMapView view;
    private final double[] point;

    public Marker(TrackMapView view, double[] point) {
        this.view = view;
        this.point = point;
    }

    public void remove() {
        view.removeMarker(point);
    }
}
