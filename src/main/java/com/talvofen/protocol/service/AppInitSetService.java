package com.talvofen.protocol.service;

import com.talvofen.protocol.model.UserInfo;

/**
 * Settings the app sends when it connects (app.command.DeviceSetting). Each method returns one whole frame.
 */
public interface AppInitSetService {
    byte[] setDeviceTime();

    byte[] setLanguage(int language);

    byte[] setUnit(int unitSystem, int activityLevel);

    byte[] setUserInfo(UserInfo userInfo);
}
