package com.google.android.gms.maps;

/** Stands in for Google Maps' UiSettings (not served): a = setZoomControlsEnabled; the stand-in map draws no controls. */
public final class UiSettings {
    public boolean zoomControlsEnabled = true;

    public void a(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
