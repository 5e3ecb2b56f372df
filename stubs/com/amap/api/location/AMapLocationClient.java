/*
 * Fixes come only from Android's GPS provider, whatever mode the option holds, while the AMap
 * SDK's high-accuracy mode also uses network positioning.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Stands in for the AMap location SDK's AMapLocationClient (vendor SDK, not served): hands on to
 * Android's LocationManager (GPS provider) and passes each fix on as an AMapLocation.
 */
public class AMapLocationClient {
    public static boolean privacyShown, privacyAgreed;

    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) throws Exception {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        privacyShown = contains && shown;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        stopLocation();
        updates = location -> {
            if (listener != null) listener.onLocationChanged(new AMapLocation(location));
            if (option.onceLocation) stopLocation();
        };
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0f, updates, Looper.getMainLooper());
    }

    public void stopLocation() {
        if (updates != null) manager.removeUpdates(updates);
        updates = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
