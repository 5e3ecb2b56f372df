package bleapi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * Scan results: onDeviceFound for the legacy scan (name, address, advertising data without its
 * trailing zeros), onScanResult for the BluetoothLeScanner scan.
 */
public interface BluetoothScanCallback {

    void onScanResult(BluetoothDevice device, ScanResult result);

    void onDeviceFound(String name, String mac, byte[] data);

    void onScanError(int code, String msg);

    void onScanStarted();

    void onScanStopped();
}
