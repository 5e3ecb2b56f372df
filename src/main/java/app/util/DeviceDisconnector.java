package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * The watch's classic Bluetooth (calls and audio) side. The watch is a dual-mode device, so its
 * classic address is the same as the BLE address it is bound with.
 */
public class DeviceDisconnector {
    private static final DeviceDisconnector instance = new DeviceDisconnector();

    public static DeviceDisconnector getInstance() {
        return instance;
    }

    public String getDeviceKey(String address) {
        return address == null ? null : address.toUpperCase();
    }

    private BluetoothDevice device(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(getDeviceKey(address))) {
            return null;
        }
        return adapter.getRemoteDevice(getDeviceKey(address));
    }

    /** One-click connect: pairs the classic side unless it is paired already. */
    public void connect(String address, int platform) {
        try {
            BluetoothDevice device = device(address);
            if (device != null && device.getBondState() == BluetoothDevice.BOND_NONE) {
                Log.d("DeviceDisconnector", "bond classic BT " + address + " platform " + platform);
                device.createBond();
            }
        } catch (SecurityException e) {
            Log.w("DeviceDisconnector", "no Bluetooth permission: " + e.getMessage());
        }
    }

    /** On unbind the classic pairing goes too (removeBond is not public API). */
    public void disconnect(String address) {
        try {
            BluetoothDevice device = device(address);
            if (device != null && device.getBondState() != BluetoothDevice.BOND_NONE) {
                device.getClass().getMethod("removeBond").invoke(device);
            }
        } catch (Exception e) {
            Log.w("DeviceDisconnector", "removeBond failed: " + e.getMessage());
        }
    }
}
