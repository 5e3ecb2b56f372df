/*
 * Scans for Bluetooth LE devices through BleFacade and connects to the first one whose address
 * equals either of two stored targets. startScan records the targets, registers scanCallback and
 * starts the scan. Both result callbacks pass the device address to onDeviceMatched, which stops
 * scanning and connects on a match, while the other callbacks only log.
 */
package app.devices;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import bleapi.BluetoothScanCallback;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.KernelApplication;

import app.util.LogUtils;

public class BluetoothScanner {
    public static final String TAG="a7.b";
    /**
     * Created lazily by getInstance, so one scanner and its two targets are shared by every
     * caller.
     */
    public static BluetoothScanner instance;
    /**
     * Compared against each scan result's address and set by startScan; while both targets are
     * null nothing matches, since equals(null) is false.
     */
    public String targetName1;
    public String targetName2;

    /**
     * Registered with the BLE API in startScan; both result paths reduce to the device address.
     */
    public BluetoothScanCallback scanCallback=new BluetoothScanCallback() {
        @Override
        public void onScanResult(BluetoothDevice bluetoothDevice, ScanResult scanResult) {
            String mac=bluetoothDevice.getAddress();
            onDeviceMatched(mac);
        }

        @Override
        public void onDeviceFound(String name, String mac, byte[] bytes) {
            onDeviceMatched(mac);
        }

        @Override
        public void onScanStopped() {
            LogUtils.logDebug(TAG+"关闭扫描搜索设备");
        }

        @Override
        public void onScanError(int i, String s) {
            LogUtils.logDebug(TAG+"扫描搜索设备失败");
        }

        @Override
        public void onScanStarted() {
            LogUtils.logDebug(TAG+"开启扫描搜索设备");
        }
    };

    public static BluetoothScanner getInstance() {
        if(instance==null) {
            synchronized (BluetoothScanner.class) {
                if(instance==null) {
                    instance=new BluetoothScanner();
                }
            }
        }
        return instance;
    }

    //扫描
    public void startScan(String mac1,String mac2) {
        targetName1 = mac1;
        targetName2 = mac2;
        // Registering before startScan means results from this scan reach onDeviceMatched.
        BleFacade.getSharedInstance().getBleApi().setScanCallback(scanCallback);
        BleFacade.getSharedInstance().getBleApi().startScan(KernelApplication.Companion.getAppContext(), true);
    }

    // Stops scanning and connects once one of the target addresses is found
    public final void onDeviceMatched(String address) {
        // address must be non-null; a result matching neither target is ignored and scanning
        // continues.
        if (address.equals(targetName1) || address.equals(targetName2)) {
            LogUtils.logDebug(TAG+"扫描搜索，已发现设备："+address);
            BleFacade.getSharedInstance().getBleApi().stopScan(KernelApplication.Companion.getAppContext());
            // Clears the connect-finished flag before connect starts, so the new attempt begins
            // marked unfinished.
            SettingsHelper.setConnectProcessFinish(false);
            BleFacade.getSharedInstance().getBleApi().connect(address); // 调用连接蓝牙
        }
    }
}
