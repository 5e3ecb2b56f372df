/*
 * Sends device and watch-face requests from the UI to a DeviceDialRepository. Each public method
 * reads the stored user token, adds its arguments and hands the repository one SingleLiveEvent
 * result field that is fixed for that method. The UI observes those fields to get each answer
 * once. For the three dial-list queries, a DialFuncBean is flattened into eleven feature flags
 * that are always passed in the same order.
 */
package com.talvofen.kernel.mutual.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.util.LogUtils;
import app.util.PrefsStore;

import com.talvofen.base.BaseViewModel;
import com.talvofen.kernel.mutual.repository.DeviceDialRepository;
import com.talvofen.kernel.net.bean.AppVersionBean;
import com.talvofen.kernel.net.bean.DeviceInfoBean;
import com.talvofen.kernel.net.bean.DialDetailsBean;
import com.talvofen.kernel.net.bean.DialSingleStyleBean;
import com.talvofen.kernel.net.bean.DialStyleBean;
import com.talvofen.kernel.net.bean.FirmwareVersionBean;
import com.talvofen.kernel.net.bean.ScanDeviceBean;
import com.talvofen.protocol.model.DialFuncBean;
import com.talvofen.request.BaseResponse;

import java.util.List;

/**
 * 设备操作
 */
public class DeviceViewModel extends BaseViewModel {
    public final DeviceDialRepository repository;
    public MutableLiveData<BaseResponse<DeviceInfoBean>> statusResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<ScanDeviceBean>> scanResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<List<DialStyleBean>>> dialResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<List<DialSingleStyleBean>>> styleDialResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<DialDetailsBean>> dialSyncResult = new SingleLiveEvent<>();
    /**
     * Declared with a raw type, as is alarmResult, so values of any type can be set on it without
     * a compile-time check.
     */
    public MutableLiveData settingsResult = new SingleLiveEvent();
    /**
     * Declared as a SingleLiveEvent rather than a MutableLiveData; bindDevice passes it to
     * downloadToLiveData without a token.
     */
    public SingleLiveEvent<BaseResponse<String>> stepSyncResult = new SingleLiveEvent<>();
    public MutableLiveData alarmResult = new SingleLiveEvent();
    public MutableLiveData<BaseResponse<String>> weatherResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<AppVersionBean>> dialDeleteResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<String>> pushResult = new SingleLiveEvent<>();
    public MutableLiveData<BaseResponse<FirmwareVersionBean>> pushLiveResult = new SingleLiveEvent<>();

    public DeviceViewModel(DeviceDialRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<BaseResponse<DeviceInfoBean>> getStatusResult() {
        return statusResult;
    }

    public MutableLiveData<BaseResponse<String>> getPushResult() {
        return pushResult;
    }

    /**
     * Read anew on every request, so a token stored after this view model was created is still
     * sent.
     */
    private String getUserToken() {
        return (String) PrefsStore.getInstance().get("key_user_token", "");
    }

    public void sendConfig(String value, int type) {
        repository.getDeviceInfo(getUserToken(), value, type, pushResult);
    }

    /**
     * Unlike the other requests, this one passes no user token; only the URL, target directory and
     * file name go to the repository.
     */
    public void bindDevice(String url, String dir, String fileName) {
        repository.downloadToLiveData(url, dir, fileName, stepSyncResult);
    }

    public void requestDial(int type) {
        repository.getAppVersion(type, getUserToken(), dialDeleteResult);
    }

    /**
     * 获取表盘
     */
    public void syncDialFunc(String code, int width, int height, boolean round, int page, int pageSize, long time, DialFuncBean bean) {
        // A null bean ends the request after a log line, so dialSyncResult gets no value and an
        // observer waiting on it gets no answer for this call.
        if (bean == null) {
            LogUtils.logInfo("获取表盘失败，DialFuncBean为null");
            return;
        }
        // The eleven flags follow a fixed order: heart rate, blood oxygen, blood pressure, body
        // temperature, sleep, distance, calorie, weather icon, weather, battery and step. The same
        // order is used in syncStyleDial and updateDial, so swapping two flags would send one
        // feature's value in another's slot.
        repository.getDialDetails(getUserToken(), code, width, height, round, page, pageSize, time,
                bean.isHr(), bean.isBloodOxygen(), bean.isBloodPressure(), bean.isBodyTemperature(),
                bean.isSleep(), bean.isDistance(), bean.isCalorie(), bean.isWeatherIcon(),
                bean.isWeather(), bean.isBatty(), bean.isStep(), dialSyncResult);
    }

    public void setMode(int type, int mode, String name) {
        repository.getDeviceImage(getUserToken(), type, mode, name, statusResult);
    }

    public void setAlias(String title, String content) {
        repository.getDiyDialBackground(getUserToken(), title, content, weatherResult);
    }

    public void setReminder(String name, int type, String content) {
        repository.getFirmwareVersion(getUserToken(), name, type, content, pushLiveResult);
    }

    public void reportScanResult(int type, ScanDeviceBean device) {
        repository.loadScanDeviceImage(getUserToken(), type, device, scanResult);
    }

    /**
     * 获取单风格表盘
     */
    public void syncStyleDial(int width, int height, boolean round, int page, int pageSize, long time, DialFuncBean bean, int option, int style, int index) {
        // As in syncDialFunc, a null bean only logs, and styleDialResult is left unchanged.
        if (bean == null) {
            LogUtils.logInfo("获取单风格表盘失败，DialFuncBean为null");
            return;
        }
        repository.getDialListByStyle(getUserToken(), width, height, round, page, pageSize, time,
                bean.isHr(), bean.isBloodOxygen(), bean.isBloodPressure(), bean.isBodyTemperature(),
                bean.isSleep(), bean.isDistance(), bean.isCalorie(), bean.isWeatherIcon(),
                bean.isWeather(), bean.isBatty(), bean.isStep(), option, style, index, styleDialResult);
    }

    /**
     * 表盘
     */
    public void updateDial(int width, int height, boolean round, int page, int pageSize, long time, DialFuncBean bean) {
        // This method has no null check, so the caller must pass a non-null bean; a null bean
        // throws a NullPointerException on the first flag read, before the repository is called.
        repository.getDialList(getUserToken(), width, height, round, page, pageSize, time,
                bean.isHr(), bean.isBloodOxygen(), bean.isBloodPressure(), bean.isBodyTemperature(),
                bean.isSleep(), bean.isDistance(), bean.isCalorie(), bean.isWeatherIcon(),
                bean.isWeather(), bean.isBatty(), bean.isStep(), dialResult);
    }
}
