/*
 * animateCamera jumps at once like moveCamera; the AMap SDK animates the move.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.talvofen.mapstub.TrackMapView;

/** Stands in for the AMap SDK's AMap (vendor SDK, not served). */
public final class AMap {
    private final TrackMapView view;
    private final UiSettings uiSettings = new UiSettings();

    AMap(TrackMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        update.apply(view);
    }

    public void animateCamera(CameraUpdate update) {
        update.apply(view);
    }

    public void addPolyline(PolylineOptions options) {
        view.addLine(options.line);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(view, view.addMarker(options.position.latitude, options.position.longitude, options.iconRes));
    }
}
