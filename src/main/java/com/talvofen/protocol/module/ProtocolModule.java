/*
 * Static registry that creates one implementation of each device protocol service when the class
 * is initialized, then hands out those same shared instances from its getters. The fields are
 * built by static initializers, in declaration order, the first time the class is used, so no
 * setup call is needed before any getter. Nothing in this class reassigns them, so every caller of
 * a given getter receives the same object and shares whatever state that implementation keeps.
 */
package com.talvofen.protocol.module;

import androidx.annotation.Keep;

import com.talvofen.protocol.service.AppInitSetService;
import com.talvofen.protocol.service.AppPushFunService;
import com.talvofen.protocol.service.BindService;
import com.talvofen.protocol.service.DataSync;
import com.talvofen.protocol.service.DialOperateService;
import com.talvofen.protocol.service.ECigarettesService;
import com.talvofen.protocol.service.GetDeviceInfoService;
import com.talvofen.protocol.service.OtaService;
import com.talvofen.protocol.service.PushQrCodeService;
import com.talvofen.protocol.service.SetDeviceServiceFunc;

import impl.AppInitSetServiceImpl;
import impl.AppPushFunServiceImpl;
import impl.BindServiceImpl;
import impl.DataSyncImpl;
import impl.DialOperateServiceImpl;
import impl.ECigarettesServiceImpl;
import impl.GetDeviceInfoServiceImpl;
import impl.OtaServiceImpl;
import impl.PushQrCodeServiceImpl;
import impl.SetDeviceServiceFuncImpl;

/**
 * The androidx Keep annotation tells code shrinking to leave this class and its members in place,
 * so callers can still reach the getters after shrinking.
 */
@Keep
public class ProtocolModule {
    /**
     * Each service is created eagerly here rather than on first request, so constructing one
     * implementation happens even if only another service is ever used.
     */
    private static BindService bindService = new BindServiceImpl();
    private static GetDeviceInfoService getDeviceInfo = new GetDeviceInfoServiceImpl();
    private static DataSync dataSync = new DataSyncImpl();
    private static ECigarettesService eCigarettes = new ECigarettesServiceImpl();
    private static OtaService ota = new OtaServiceImpl();
    private static SetDeviceServiceFunc setDeviceFunc = new SetDeviceServiceFuncImpl();
    private static AppPushFunService appPushFun = new AppPushFunServiceImpl();
    private static AppInitSetService appInitSet = new AppInitSetServiceImpl();
    private static DialOperateService dialOperate = new DialOperateServiceImpl();
    private static PushQrCodeService pushQrCode = new PushQrCodeServiceImpl();

    public static AppInitSetService getAppInitSet() {
        return appInitSet;
    }

    public static AppPushFunService getAppPushFun() {
        return appPushFun;
    }

    public static BindService getBindService() {
        return bindService;
    }

    public static DataSync getDataSync() {
        return dataSync;
    }

    public static DialOperateService getDialOperate() {
        return dialOperate;
    }

    public static GetDeviceInfoService getGetDeviceInfo() {
        return getDeviceInfo;
    }

    public static OtaService getOta() {
        return ota;
    }

    public static PushQrCodeService getPushQrCode() {
        return pushQrCode;
    }

    public static SetDeviceServiceFunc getSetDeviceFunc() {
        return setDeviceFunc;
    }

    public static ECigarettesService geteCigarettes() {
        return eCigarettes;
    }
}
