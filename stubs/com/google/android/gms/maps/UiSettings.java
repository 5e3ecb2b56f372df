package com.google.android.gms.maps;

/** Stands in for Google Maps' UiSettings; the stand-in map draws no controls. */
public final class UiSettings {
    public boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
