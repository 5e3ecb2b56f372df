/*
 * Shared entry point that connects the SDK's event handlers: init hands new listener and callback
 * objects to the DeviceManager singleton and to the BLE API obtained from BleFacade, while
 * addCallback and addEventCallback pass caller-supplied listeners straight to DeviceManager. The
 * class keeps no state besides its lazily created instance.
 */
package com.talvofen.kernel;

import app.callback.CharacteristicCallback;
import app.callback.ConnectionCallback;
import app.callback.ConnectionListener;
import app.callback.DeviceDataUploader;
import app.callback.DeviceEventCallback;
import app.callback.DeviceInfoCallback;
import app.callback.DialCallback;
import app.callback.MeasureDataCallback;
import app.callback.SettingsCallback;

import com.talvofen.bluetooth.BleFacade;

import device.callback.IntParamListener;
import device.callback.IntStringListener;

import app.manager.DeviceManager;

public class KernelManager {

    /**
     * 单例
     */
    public static volatile KernelManager sKernelManager;
    public KernelManager() {}
    /**
     * Double-checked locking: the volatile field ensures other threads see a fully built instance,
     * and the inner null check stops two threads that both passed the outer check from each
     * creating one.
     */
    public static KernelManager getInstance() {
        if (sKernelManager == null) {
            synchronized (KernelManager.class) {
                if (sKernelManager == null) {
                    sKernelManager = new KernelManager();
                }
            }
        }
        return sKernelManager;
    }

    public void init() {
        registerListeners();
    }

    /**
     * Each call builds fresh handler instances; nothing here keeps a reference to them.
     */
    public final void registerListeners() {
        // 注册 SDK 事件回调
        DeviceManager.getInstance().setConnectionListener(new ConnectionListener());
        DeviceManager.getInstance().setSettingsCallback(new SettingsCallback());
        DeviceManager.getInstance().setDataUploader(new DeviceDataUploader());
        DeviceManager.getInstance().setMeasureDataCallback(new MeasureDataCallback());
        DeviceManager.getInstance().setDeviceEventCallback(new DeviceEventCallback());
        DeviceManager.getInstance().setDialCallback(new DialCallback());
        DeviceManager.getInstance().setDeviceInfoCallback(new DeviceInfoCallback());

        BleFacade.getSharedInstance().getBleApi().setConnectionCallback(new ConnectionCallback());
        BleFacade.getSharedInstance().getBleApi().setCharacteristicCallback(new CharacteristicCallback());
    }


    /**
     * 设备回调
     */
    public void addCallback(IntParamListener deviceCallback) {
        // Forwards to DeviceManager without keeping a reference here.
        DeviceManager.getInstance().addCallback(deviceCallback);
    }

    /**
     * 设置事件回调
     */
    public void addEventCallback(IntStringListener eventListener) {
        DeviceManager.getInstance().addEventListener(eventListener);
    }




}
