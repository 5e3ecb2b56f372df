package com.google.android.gms.maps;

/** Stands in for Google Maps' OnMapReadyCallback (not served). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
