/*
 * Holds one shared instance of each protocol service interface, created with the class, and hands
 * them out through static getters. It also offers two write paths to the BLE layer.
 * sendWhenConnected writes only while a device is connected, and sendWhenConnectedAndNotUpgrading
 * also drops data while the firmware upgrade flag is set. requestBattery starts a battery read
 * whose result comes back through the BLE layer.
 */
package com.talvofen.kernel;

import com.talvofen.kernel.ota.FirmwareUpgradeViewModel;
import com.talvofen.protocol.service.AppInitSetService;
import com.talvofen.protocol.service.AppPushFunService;
import com.talvofen.protocol.service.BigFileService;
import com.talvofen.protocol.service.BindService;
import com.talvofen.protocol.service.DataSync;
import com.talvofen.protocol.service.DialOperateService;
import com.talvofen.protocol.service.ECigarettesService;
import com.talvofen.protocol.service.GetDeviceInfoService;
import com.talvofen.protocol.service.OtaService;
import com.talvofen.protocol.service.PushQrCodeService;
import com.talvofen.protocol.service.SetDeviceServiceFunc;

import com.talvofen.bluetooth.BleFacade;

import impl.AppInitSetServiceImpl;
import impl.AppPushFunServiceImpl;
import impl.BigFileServiceImpl;
import impl.BindServiceImpl;
import impl.DataSyncImpl;
import impl.DialOperateServiceImpl;
import impl.ECigarettesServiceImpl;
import impl.GetDeviceInfoServiceImpl;
import impl.OtaServiceImpl;
import impl.PushQrCodeServiceImpl;
import impl.SetDeviceServiceFuncImpl;

public abstract class ServiceLocator {
    /**
     * The fields are public and not final, so assigning one changes what its getter returns.
     */
    public static BindService bindService = new BindServiceImpl();

    public static AppInitSetService appInitSetService = new AppInitSetServiceImpl();

    public static SetDeviceServiceFunc setDeviceService = new SetDeviceServiceFuncImpl();

    public static DataSync dataSync = new DataSyncImpl();

    public static AppPushFunService appPushFunService = new AppPushFunServiceImpl();

    public static GetDeviceInfoService getDeviceInfoService = new GetDeviceInfoServiceImpl();

    public static PushQrCodeService pushQrCodeService = new PushQrCodeServiceImpl();

    public static DialOperateService dialOperateService = new DialOperateServiceImpl();

    public static OtaService otaService = new OtaServiceImpl();

    public static ECigarettesService eCigarettesService = new ECigarettesServiceImpl();

    /**
     * Created at class initialisation, so loading ServiceLocator constructs every implementation,
     * even ones never used.
     */
    public static BigFileService bigFileService = new BigFileServiceImpl();



    public static AppInitSetService getAppInitSetService() {
        return appInitSetService;
    }

    public static AppPushFunService getAppPushFunService() {
        return appPushFunService;
    }

    public static BigFileService getBigFileService() {
        return bigFileService;
    }

    public static BindService getBindService() {
        return bindService;
    }

    public static DataSync getDataSync() {
        return dataSync;
    }

    public static DialOperateService getDialOperateService() {
        return dialOperateService;
    }

    /**
     * Only starts the read; nothing is returned here.
     */
    public static void requestBattery() {
        ReadUuidUtil.readDeviceBattery();
    }

    /**
     * The method and field share the name getDeviceInfoService, which Java allows because fields
     * and methods live in separate namespaces.
     */
    public static GetDeviceInfoService getDeviceInfoService() {
        return getDeviceInfoService;
    }

    public static OtaService getOtaService() {
        return otaService;
    }

    public static PushQrCodeService getPushQrCodeService() {
        return pushQrCodeService;
    }


    public static SetDeviceServiceFunc getSetDeviceService() {
        return setDeviceService;
    }

    /**
     * Example: when connected with the upgrade flag set, the data is dropped silently; when
     * connected without it, the data is written; when disconnected, the data is dropped
     * regardless.
     */
    public static void sendWhenConnectedAndNotUpgrading(byte[] data) {

        if (!ConnectionUtil.isDeviceConnected()) {
            return;
        }

        if (!FirmwareUpgradeViewModel.isOta) {
            BleFacade.getSharedInstance().getBleApi().write(data);
        }
    }

    /**
     * Used by OtaTransferTimer for file chunks, since it ignores the upgrade flag.
     */
    public static void sendWhenConnected(byte[] data) {

        if (!ConnectionUtil.isDeviceConnected()) {
            return;
        }
        BleFacade.getSharedInstance().getBleApi().write(data);
    }

}
