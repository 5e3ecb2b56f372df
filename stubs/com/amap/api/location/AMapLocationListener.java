package com.amap.api.location;

/** Stands in for the AMap location SDK's AMapLocationListener (vendor SDK, not served). */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
