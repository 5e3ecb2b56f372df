package com.talvofen.watchstub;

import android.bluetooth.BluetoothAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Stands in for the phone's Bluetooth adapter (Robolectric's shadow, extended): an LE scan hears
 * the advertisement of every switched-on stand-in watch that is not connected.
 */
@Implements(BluetoothAdapter.class)
public class ShadowWatchAdapter extends ShadowBluetoothAdapter {
    @RealObject
    private BluetoothAdapter realAdapter;

    @Implementation
    protected boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        if (!super.startLeScan(callback)) {
            return false;
        }
        for (StandInWatch watch : StandInWatch.advertising()) {
            callback.onLeScan(realAdapter.getRemoteDevice(watch.address), -60, watch.advertisement());
        }
        return true;
    }
}
