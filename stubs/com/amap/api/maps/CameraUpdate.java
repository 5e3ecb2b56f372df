package com.amap.api.maps;

import com.talvofen.mapstub.CameraMove;

/** Stands in for the AMap SDK's CameraUpdate (vendor SDK, not served). */
public final class CameraUpdate extends CameraMove {
    CameraUpdate(double[] center, float zoom, double[] bounds, int padding) {
        super(center, zoom, bounds, padding);
    }
}
