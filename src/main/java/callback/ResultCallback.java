/*
 * Listener for a Bluetooth LE scan: its start, each found device with its ScanResult, raw data by
 * name and MAC, errors, and finish.
 */
package callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * What BluetoothConnectionManager.startScan reports while it scans.
 */
public interface ResultCallback {
    void onDeviceFound(BluetoothDevice device, ScanResult result);

    void onDataReceived(String name, String mac, byte[] data);

    void onScanStart();

    void onScanError(int code, String message);

    void onScanFinish();
}
