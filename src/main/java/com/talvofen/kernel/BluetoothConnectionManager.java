/*
 * Drives the BLE link through BleFacade: connecting, disconnecting, unbinding, and scans that stop
 * themselves after 30 seconds. Scan events are forwarded to the caller's ResultCallback. The
 * timeout is a Runnable posted on a main-looper Handler and removed again in stopScan. Unbinding
 * disconnects the current device, wipes stored device data and repositories, posts an EventBus
 * string event, tells the app callback the device is unbound and drops the link.
 */
package com.talvofen.kernel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import app.util.DeviceDisconnector;
import app.util.PrefsStore;

import callback.ResultCallback;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.DeviceEntity;
import com.talvofen.kernel.mutual.repository.RepositoryManager;

import service.AppServiceHub;

import org.greenrobot.eventbus.EventBus;

import bleapi.BluetoothScanCallback;

public class BluetoothConnectionManager {

    /**
     * Double-checked singleton. volatile keeps other threads from seeing a partly built instance.
     */
    public static volatile BluetoothConnectionManager instance;

    public BluetoothConnectionManager() {
    }

    /**
     * 单例模式
     */
    public static BluetoothConnectionManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothConnectionManager.class) {
                if (instance == null) {
                    instance = new BluetoothConnectionManager();
                }
            }
        }
        return instance;
    }


    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable scanTimeoutTask;

    {
        // One shared Runnable, so stopScan removes exactly the task that startScan posted.
        scanTimeoutTask = this::onScanTimeout;
    }

    /**
     * Removes the cached dial, wallet QR code and contact entries. Device data and the cache
     * repository are left as they are.
     */
    public void clearCachedData() {
        PrefsStore.getInstance().remove2("key_device_diy_dial_info");
        PrefsStore.getInstance().remove2("key_diy_dial_info");
        PrefsStore.getInstance().remove2("key_device_setting_wallet_qr_code_info");
        PrefsStore.getInstance().remove2("key_contact_list");
        // The sport repository is emptied as well.
        RepositoryManager.getInstance().getSportRepo().deleteAll();
    }
    public void disconnectDevice() {
        SettingsHelper.clearDeviceData();
        RepositoryManager.getInstance().getSportRepo().deleteAll();
        RepositoryManager.getInstance().getCacheRepo().deleteAll();
        // Posts a plain string event. This method does not drop the BLE link itself.
        EventBus.getDefault().post("event_unbind_device_result");
    }

    /**
     * 蓝牙连接方法，可在具体实现中添加参数
     *
     * @param address 蓝牙设备地址
     */
    public void connectDevice(String address) {
        // 这里根据 BleFacade 的 API 来连接设备
        SettingsHelper.setConnectProcessFinish(false);
        BleFacade.getSharedInstance().getBleApi().connect(address);
    }

    public void disconnect() {
        BleFacade.getSharedInstance().getBleApi().disconnect();
    }

    public final void onScanTimeout() {
        stopScan();
    }

    /**
     * 开启蓝牙搜索，30s后自动停止搜索
     */
    public void startScan(ResultCallback callback) {
        // The names differ between the two interfaces: BLE onScanResult becomes onDeviceFound, and
        // BLE onDeviceFound becomes onDataReceived on the caller's callback.
        BluetoothScanCallback bluetoothScanCallback = new BluetoothScanCallback() {
            @Override
            public void onScanResult(BluetoothDevice device, ScanResult result) {
                callback.onDeviceFound(device, result);
            }

            @Override
            public void onDeviceFound(String advData, String scanRecord, byte[] data) {
                callback.onDataReceived(advData, scanRecord, data);
            }

            @Override
            public void onScanStarted() {
                callback.onScanStart();
            }

            @Override
            public void onScanError(int code, String message) {
                callback.onScanError(code, message);
            }

            @Override
            public void onScanStopped() {
                callback.onScanFinish();
            }
        };

        // 实现扫描逻辑
        BleFacade.getSharedInstance().getBleApi().setScanCallback(bluetoothScanCallback);
        // The timeout is posted after the scan starts and on the main looper, so onScanTimeout
        // runs on the main thread.
        BleFacade.getSharedInstance().getBleApi().startScan(KernelApplication.Companion.getAppContext(), true);

        // 设置 30 秒后关闭扫描
        mainHandler.postDelayed(scanTimeoutTask, 30 * 1000);
    }

    /**
     * 停止搜索
     */
    public void stopScan() {
        // Removing the pending timeout first means a manual stop leaves no later stop call queued.
        mainHandler.removeCallbacks(scanTimeoutTask);
        BleFacade.getSharedInstance().getBleApi().stopScan(KernelApplication.Companion.getAppContext());
    }


    public void unbindDevice() {
        // With no bound device, the device-level disconnect is skipped, but local data is still
        // cleared and the link is still dropped.
        DeviceEntity deviceEntity = DeviceManager.getInstance().getCurrentDevice();
        if (deviceEntity != null) {
            DeviceDisconnector.getInstance().disconnect(deviceEntity.getAddress());
        }
        BluetoothConnectionManager.getInstance().disconnectDevice();
        if (AppServiceHub.getInstance().getAppCallback() != null) {
            AppServiceHub.getInstance().getAppCallback().onBindStateChanged(false);
        }

        // The link is dropped last, after stored data is cleared and the callback is told.
        BleFacade.getSharedInstance().getBleApi().disconnect();
    }
}
