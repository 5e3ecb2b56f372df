package com.amap.api.location;

import android.location.Location;

/** Stands in for the AMap location SDK's AMapLocation (vendor SDK, not served): a Location. */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
