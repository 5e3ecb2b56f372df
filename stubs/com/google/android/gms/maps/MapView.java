package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.talvofen.mapstub.TrackMapView;

/**
 * Stands in for Google Maps' MapView (the real one draws nothing without Google Play services on
 * the device): draws the track and markers given to its GoogleMap on a plain background
 * (TrackMapView); a tile-less view has nothing to do in onCreate, onDestroy and onResume.
 */
public class MapView extends TrackMapView {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }
}
