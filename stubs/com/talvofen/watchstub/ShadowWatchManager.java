package com.talvofen.watchstub;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothManager;

/**
 * Stands in for the system's Bluetooth manager (Robolectric's shadow, extended) where it lacks the
 * link state the app asks for: a GATT link to a stand-in watch is connected while the watch holds it.
 */
@Implements(BluetoothManager.class)
public class ShadowWatchManager extends ShadowBluetoothManager {

    @Implementation
    protected int getConnectionState(BluetoothDevice device, int profile) {
        StandInWatch watch = StandInWatch.find(device.getAddress());
        return profile == BluetoothProfile.GATT && watch != null && watch.isConnected()
                ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }
}
