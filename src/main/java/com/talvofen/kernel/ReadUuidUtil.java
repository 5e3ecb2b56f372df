/*
 * Issues BLE characteristic reads through BleFacade. It reads the battery level; the firmware,
 * hardware and software revision from the device information service; and one characteristic of a
 * second service. Results arrive through the BLE layer, not as return values.
 */
package com.talvofen.kernel;

import androidx.annotation.Keep;

import java.util.UUID;

import app.ble.uuid.BleUuids;

import com.talvofen.bluetooth.BleFacade;

@Keep
public class ReadUuidUtil {

    private static void sendData(UUID serviceUuid, UUID characterUuid) {
        BleFacade.getSharedInstance().getBleApi().readCharacteristic(serviceUuid, characterUuid);
    }

    /*
     * 读取设备电量。
     */
    public static void readDeviceBattery() {
        sendData(BleUuids.batteryService, BleUuids.batteryLevelChar);
    }

    public static void readUuid2A26() {
        sendData(BleUuids.deviceInfoService, BleUuids.firmwareRevisionChar);
    }

    public static void readUuid2A27() {
        sendData(BleUuids.deviceInfoService, BleUuids.hardwareRevisionChar);
    }

    public static void readUuid2A28() {
        sendData(BleUuids.deviceInfoService, BleUuids.softwareRevisionChar);
    }

    public static void readOtaUuid() {
        BleFacade.getSharedInstance()
                .getBleApi()
                .readCharacteristic(BleUuids.secondServiceA, BleUuids.secondServiceD);
    }



}
