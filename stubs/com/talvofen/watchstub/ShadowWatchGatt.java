package com.talvofen.watchstub;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stands in for the radio link between the phone's GATT client and the stand-in watch (Robolectric's
 * BluetoothGatt shadow, extended): writes reach the watch, reads and the MTU are answered by it,
 * and a disconnect the app asks for is reported later, as Android does; a closed client hears nothing more.
 */
@Implements(BluetoothGatt.class)
public class ShadowWatchGatt extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt realGatt;

    private StandInWatch watch() {
        StandInWatch watch = StandInWatch.find(realGatt.getDevice().getAddress());
        return watch != null && isConnected() ? watch : null;
    }

    @Implementation
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        StandInWatch watch = watch();
        if (watch == null) {
            return false;
        }
        characteristic.setValue(watch.read(characteristic.getUuid()));
        return readIncomingCharacteristic(characteristic);
    }

    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        StandInWatch watch = watch();
        if (watch == null || !watch.write(characteristic.getUuid(), characteristic.getValue())) {
            return false;
        }
        return writeIncomingCharacteristic(characteristic);
    }

    @Implementation
    protected boolean requestMtu(int mtu) {
        StandInWatch watch = watch();
        if (watch == null) {
            return false;
        }
        getGattCallback().onMtuChanged(realGatt, watch.agreeMtu(mtu), BluetoothGatt.GATT_SUCCESS);
        return true;
    }

    @Implementation
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return !isClosed() && super.writeDescriptor(descriptor);
    }

    /** A closed client hears nothing more from the link. */
    @Implementation
    protected void close() {
        super.close();
        setGattCallback(null);
    }

    @Implementation
    protected void disconnect() {
        BluetoothGattCallback callback = getGattCallback();
        boolean wasConnected = isConnected();
        setGattCallback(null);
        super.disconnect();
        setGattCallback(callback);
        if (wasConnected && callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isClosed()) {
                    callback.onConnectionStateChange(realGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                }
            });
        }
    }
}
