/*
 * Reports whether the BLE layer currently considers the device connected.
 */
package com.talvofen.kernel;

import com.talvofen.bluetooth.BleFacade;

public abstract class ConnectionUtil {
    public static boolean isDeviceConnected() {
        return BleFacade.getSharedInstance().getBleApi().getDeviceState();
    }

}
