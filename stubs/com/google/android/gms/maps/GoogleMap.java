/*
 * animateCamera jumps like moveCamera, and addPolyline returns no Polyline, unlike the Maps SDK.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.talvofen.mapstub.TrackMapView;

/** Stands in for Google Maps' GoogleMap (the real one needs Google Play services on the device). */
public final class GoogleMap {
    private final TrackMapView view;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(TrackMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(view, view.addMarker(options.position.latitude, options.position.longitude, options.iconRes));
    }

    public void addPolyline(PolylineOptions options) {
        view.addLine(options.line);
    }

    public void moveCamera(CameraUpdate update) {
        update.apply(view);
    }

    public void animateCamera(CameraUpdate update) {
        update.apply(view);
    }
}
