package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.talvofen.mapstub.TrackMapView;

/**
 * Stands in for Google Maps' MapView (play-services-maps is not served): draws the track and
 * markers given to its GoogleMap on a plain background (TrackMapView). Members under the names the
 * app calls them: b = onCreate, c = onDestroy, e = onResume; a tile-less view has nothing to do in them.
 */
public class MapView extends TrackMapView {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(Bundle savedInstanceState) {
    }

    public void c() {
    }

    public void e() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }
}
