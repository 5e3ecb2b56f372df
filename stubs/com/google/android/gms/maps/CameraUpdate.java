package com.google.android.gms.maps;

import com.talvofen.mapstub.CameraMove;

/** Stands in for Google Maps' CameraUpdate (the stand-in map's, see MapView). */
public final class CameraUpdate extends CameraMove {
    CameraUpdate(double[] center, float zoom, double[] bounds, int padding) {
        super(center, zoom, bounds, padding);
    }
}
