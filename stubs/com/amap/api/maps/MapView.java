package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.talvofen.mapstub.TrackMapView;

/**
 * Stands in for the AMap SDK's MapView (vendor SDK, not served): draws the track and markers given
 * to its AMap on a plain background (TrackMapView); a tile-less view has nothing to do on its
 * lifecycle calls.
 */
public class MapView extends TrackMapView {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }
}
