package com.amap.api.maps;

/** Stands in for the AMap SDK's UiSettings (vendor SDK, not served); the stand-in map draws no controls. */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
