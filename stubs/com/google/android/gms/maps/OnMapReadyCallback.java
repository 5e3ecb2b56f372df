package com.google.android.gms.maps;

/** Stands in for Google Maps' OnMapReadyCallback (the stand-in map's, see MapView). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
