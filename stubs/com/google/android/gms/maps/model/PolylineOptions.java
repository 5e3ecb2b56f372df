/*
 * Unlike Maps' class, offers no getPoints, getWidth or getColor.
 */
package com.google.android.gms.maps.model;

import com.talvofen.mapstub.TrackMapView;

/** Stands in for Google Maps' PolylineOptions (the stand-in map's, see MapView). */
public final class PolylineOptions {
    public final TrackMapView.Line line = new TrackMapView.Line();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) line.points.add(new double[]{p.latitude, p.longitude});
        return this;
    }

    public PolylineOptions width(float width) {
        line.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        line.color = color;
        return this;
    }
}
