package com.talvofen.protocol.service;

/**
 * Queries of the watch's state (app.command.DeviceQueryCommand). Each method returns one whole frame.
 */
public interface GetDeviceInfoService {
    byte[] getDeviceState();

    byte[] getContactMd5();
}
