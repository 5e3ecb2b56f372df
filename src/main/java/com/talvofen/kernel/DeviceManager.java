/*
 * Caches the bound device read from DeviceRepository in a static field. The getters load it
 * lazily, and refreshCurrentDevice rereads it. A device counts as bound only when a record exists
 * and its bind state is 1.
 */
package com.talvofen.kernel;

import app.data.DeviceRepository;

import com.talvofen.db.entity.DeviceEntity;

/**
 * 用于获取当前绑定的设备信息，与连接无关
 */
public class DeviceManager {
    public static volatile DeviceManager instance;

    public DeviceRepository deviceRepository;

    /**
     * Static, so every instance shares the cache. A null result from the repository leaves it
     * null, and the next getter call queries again.
     */
    public static DeviceEntity currentDevice;

    public DeviceManager() {
        deviceRepository = new DeviceRepository();
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    public DeviceEntity getCurrentDevice() {
        if (currentDevice == null) {
            loadDevice();
        }
        return currentDevice;
    }

    public DeviceEntity refreshCurrentDevice() {
        loadDevice();
        return currentDevice;
    }

    public boolean isDeviceBound(){
        if (currentDevice == null) {
            loadDevice();
        }
        if (currentDevice == null) {
            return false;
        }
        return currentDevice.getBindState()==1;
    }

    public void loadDevice() {
        currentDevice = deviceRepository.findDevice();
    }

}
