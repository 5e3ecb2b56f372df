package com.talvofen.watchstub;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stands in for a remote Bluetooth device (Robolectric's BluetoothDevice shadow, extended): a GATT
 * connection to the address of a switched-on stand-in watch reaches that watch, and the device
 * carries the watch's name.
 */
@Implements(BluetoothDevice.class)
public class ShadowWatchDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice realDevice;

    @Implementation
    protected String getName() {
        StandInWatch watch = StandInWatch.find(realDevice.getAddress());
        return watch != null ? watch.name : super.getName();
    }

    @Implementation
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback, int transport) {
        BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback, transport);
        StandInWatch watch = StandInWatch.find(realDevice.getAddress());
        if (watch != null) {
            watch.attach(gatt);
        }
        return gatt;
    }
}
