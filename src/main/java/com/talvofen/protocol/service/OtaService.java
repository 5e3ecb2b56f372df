package com.talvofen.protocol.service;

/**
 * Firmware upgrade commands (app.command.OtaCommand). Each method returns one whole frame.
 */
public interface OtaService {
    byte[] otaUpgradeNegotiation(String version, int versionCode);

    byte[] rebootDeviceStartOta();
}
