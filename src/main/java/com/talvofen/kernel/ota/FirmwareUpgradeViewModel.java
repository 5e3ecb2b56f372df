/*
 * Drives a firmware upgrade for the current device and publishes every step through stateLiveData
 * as one mutable OtaState. Kernel transfer callbacks, EventBus string events and stateListener
 * feed into it, and the kernel callbacks and events are ignored while the static isOta flag is
 * false. Work is dispatched by device platform: 0 and 1 go to legacyUpgrader, 2 and 3 to
 * bleUpgrader, other values reach neither. The usual order is construction (initialize), then
 * startUpgrade or prepareUpgrade to set isOta and begin, then callbacks advancing the state, with
 * onTransferError, release or onDestroy ending it.
 */
package com.talvofen.kernel.ota;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import device.callback.IntParamListener;
import device.callback.IntStringListener;

import com.talvofen.db.entity.DeviceEntity;
import com.talvofen.kernel.KernelManager;
import com.talvofen.kernel.OtaTransferTimer;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.net.bean.FirmwareVersionBean;

import app.data.DeviceRepository;
import app.device.DeviceState;
import app.reconnect.ReconnectManager;
import app.transfer.DialHelper;
import app.ota.DefaultOtaUpgrade;
import app.ota.FirmwareUpgradeController;
import app.ota.ProgressHolder;
import app.util.ByteUtils;
import app.util.LogUtils;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwareUpgradeViewModel extends ViewModel {

    /**
     * Static, so it is shared by every instance of this class. Set by startUpgrade and
     * prepareUpgrade, cleared by initialize, release and onTransferError.
     */
    public static boolean isOta = false;
    /**
     * Holds the single OtaState created in initialize; most methods mutate that same object in
     * place and repost it with postValue, so observers receive the same instance each time.
     */
    public final MutableLiveData stateLiveData = new MutableLiveData();
    /**
     * Receives a Boolean from stateListener while upgrading is true: true when the reported value
     * is nonzero.
     */
    public final MutableLiveData resultLiveData = new MutableLiveData();
    /**
     * Read by every platform dispatch; loaded in initialize and reloaded on the
     * sync_connect_ble_state event.
     */
    public DeviceEntity device;
    /**
     * Only one of legacyUpgrader and bleUpgrader is created in initialize, chosen by platform; the
     * dispatchers use the same platform test, so they reach the one that exists while the platform
     * stays in the group it had at initialize.
     */
    public DefaultOtaUpgrade legacyUpgrader;
    public FirmwareUpgradeController bleUpgrader;
    /**
     * Set through setUpgrading; switches stateListener between reporting a Boolean result and
     * driving the OTA state.
     */
    public boolean upgrading;
    public IntStringListener stateListener = new IntStringListener() {
        @Override
        public void onCode(int i) {
        }

        // With upgrading true, value 0 posts false and anything else posts true, then the session
        // stops. Otherwise the session stops first, then 0 moves the state to 12 and any other
        // value goes to updateError.
        @Override
        public void onNamedValue(String key, int value) {
            LogUtils.logDebug("升级项：" + value);
            if (upgrading) {
                resultLiveData.postValue(value != 0);
                stopUpgrade();
                return;
            }
            stopUpgrade();
            if (value == 0) {
                OtaState state = (OtaState) stateLiveData.getValue();
                state.setState(12);
                stateLiveData.postValue(state);
            } else {
                updateError(value);
            }
        }

        // Sets state 7 only when not upgrading and an OTA is active; otherwise it does nothing.
        @Override
        public void onDone() {
            if (upgrading) {
                return;
            } else if (!isOta) {
                return;
            }
            OtaState state = (OtaState) stateLiveData.getValue();
            state.setState(7);
            stateLiveData.postValue(state);
        }
    };

    /**
     * Runs initialize, which calls LiveData.setValue, so construction must happen on the main
     * thread.
     */
    public FirmwareUpgradeViewModel() {
        initialize();
    }

    /**
     * Only platforms 2 and 3 act on the item code; other platforms just log it.
     */
    public final void readUpgradeItem(int itemCode) {
        LogUtils.logDebug("OTA，通过UUID读取到升级项：" + itemCode);
        int platform = device.getPlatform();
        if (platform == 2 || platform == 3) {
            bleUpgrader.handleDeviceUpdate(stateLiveData, itemCode);
        }
    }

    /**
     * Maps DeviceState codes to OTA states 0 to 4; charge, call and play also stop the session,
     * idle and low battery do not. An unmatched code reposts the state unchanged.
     */
    public final void handleWatchState(int event) {
        OtaState state = (OtaState) stateLiveData.getValue();
        if (event == DeviceState.NONE.getCode()) {
            state.setState(0);
            LogUtils.logDebug("手表处于空闲状态");
        } else if (event == DeviceState.STATE_CHARGE.getCode()) {
            state.setState(1);
            stopUpgrade();
            LogUtils.logInfo("手表处于充电状态");
        } else if (event == DeviceState.LOW_BATTERY.getCode()) {
            state.setState(2);
            LogUtils.logInfo("手表处于低电状态");
        } else if (event == DeviceState.CALL.getCode()) {
            state.setState(3);
            LogUtils.logInfo("手表处于通话状态");
            stopUpgrade();
        } else if (event == DeviceState.PLAY.getCode()) {
            state.setState(4);
            LogUtils.logInfo("手表处于播放状态");
            stopUpgrade();
        }
        stateLiveData.postValue(state);
    }

    /**
     * Platforms 0 and 1 report to legacyUpgrader, 2 and 3 to bleUpgrader, and any other value
     * drops the update; updateError, endSession, startTransfer, onTransferDone and publishState
     * use the same split.
     */
    public final void updateProgress(int value) {
        int platform = device.getPlatform();
        if (platform != 0 && platform != 1) {
            if (platform == 2 || platform == 3) {
                bleUpgrader.reportProgress(stateLiveData, value);
            }
        } else {
            legacyUpgrader.reportProgress(stateLiveData, value);
        }
    }

    public final void updateError(int errorType) {
        int platform = device.getPlatform();
        if (platform != 0 && platform != 1) {
            if (platform == 2 || platform == 3) {
                bleUpgrader.reportError(stateLiveData, errorType);
            }
        } else {
            legacyUpgrader.reportError(stateLiveData, errorType);
        }
    }

    public final void loadDevice() {
        DeviceRepository repo = new DeviceRepository();
        device = repo.findDevice();
    }

    /**
     * Strips every V or v, splits on dots and keeps the first two parts, e.g. "V1.2.3" gives
     * "1.2". That string, the bean's file count and the device's version go to
     * DialHelper.buildBitmask, whose result is returned. A version without a dot throws
     * ArrayIndexOutOfBoundsException at parts[1].
     */
    public final int compareVersion(FirmwareVersionBean bean) {
        String version = bean.getVersion();
        version = version.replace("V", "").replace("v", "");
        String[] parts = version.split("\\.");
        String mainVersion = parts[0] + "." + parts[1];
        int mask = DialHelper.buildBitmask(bean.getNum(), device.getVersion(), mainVersion);
        return mask;
    }

    /**
     * Order matters: the device is loaded before the platform test at the end, and the OtaState is
     * set before anything reads stateLiveData. The EventBus check avoids a second registration
     * when startUpgrade calls this again.
     */
    public final void initialize() {
        isOta = false;
        loadDevice();
        stateLiveData.setValue(new OtaState());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each callback here returns early while isOta is false, so transfer replies outside an
        // OTA session leave the state alone.
        KernelManager.getInstance().addCallback(new IntParamListener() {
            @Override
            public void onAck(int status) {
                if (!isOta) {
                    LogUtils.logDebug("文件Crc回复，isOta=" + isOta);
                    return;
                }
                LogUtils.logDebug("大文件 传输完成");
                onTransferDone(status);
            }

            @Override
            public void onWindow(int file0, int offset, int pack0, int win, int pack1) {
                if (!isOta) {
                    LogUtils.logDebug("启动大文件，isOta=" + isOta);
                    return;
                }
                LogUtils.logDebug("启动大文件结果");

                startTransfer(file0, pack0, pack1);
            }

            @Override
            public void onSelect(int errorCode) {
                if (!isOta) {
                    LogUtils.logDebug("大文文件发送错误，isOta=" + isOta);
                    return;
                }
                LogUtils.logInfo("错误码：" + errorCode);
                // Example: errorCode 7 falls in 5 to 10 and becomes onTransferError(3); 13 becomes
                // 4; any other code becomes 1.
                switch (errorCode) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        onTransferError(3);
                        break;
                    case 13:
                        onTransferError(4);
                        break;
                    default:
                        onTransferError(1);
                        break;
                }
            }

            @Override
            public void onRemove(int packetIndex) {
                LogUtils.logDebug("组包校验发送回复，isOta=" + isOta);
                if (!isOta) {
                    return;
                }
                // The packet index is handed to the platform upgrader as the progress value.
                updateProgress(packetIndex);
            }
        });
        // Platforms 2 and 3 get the controller; every other platform, including values outside 0
        // to 3, gets the legacy upgrader.
        if (device.getPlatform() == 2 || device.getPlatform() == 3) {
            bleUpgrader = new FirmwareUpgradeController();
        } else {
            legacyUpgrader = new DefaultOtaUpgrade();
        }
    }

    /**
     * Besides setting the flag, registers stateListener with KernelManager; before this call the
     * listener receives nothing from the kernel.
     */
    public void setUpgrading(boolean value) {
        upgrading = value;
        KernelManager.getInstance().addEventCallback(stateListener);
    }

    /**
     * The only place in this class that unregisters from EventBus; without it the instance stays
     * subscribed and keeps receiving events.
     */
    public void onDestroy() {
        LogUtils.logDebug("OTA onDestroy");
        release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-initializes if the state was never set. Example: version "V2.1.0" is stored as "2.1.0",
     * with versionCode from compareVersion on "2.1", state 5 and fileCount from getNum;
     * publishState then posts it and sends version and code to the upgrader.
     */
    public void startUpgrade(FirmwareVersionBean versionBean) {
        if (stateLiveData.getValue() == null) {
            initialize();
        }
        // Must follow the initialize call above, because initialize clears isOta.
        isOta = true;
        String version = versionBean.getVersion();
        version = version.replace("V", "").replace("v", "");
        int versionCode = compareVersion(versionBean);
        OtaState state = (OtaState) stateLiveData.getValue();
        state.setState(5);
        state.setFileCount(versionBean.getNum());
        state.setVersionCode(versionCode);
        state.setVersion(version);
        publishState(state);
    }

    /**
     * Clears isOta before stopping, so callbacks arriving during or after the stop are ignored.
     */
    public void release() {
        LogUtils.logDebug("OTA release");
        isOta = false;
        stopUpgrade();
    }

    /**
     * Delivered on the main thread; every event is ignored unless isOta is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (!isOta) {
            LogUtils.logDebug("isOta=" + isOta + " " + event);
            return;
        }
        OtaState state = (OtaState) stateLiveData.getValue();
        switch (event) {

            case "event_call":
                handleWatchState(DeviceState.CALL.getCode());
                break;

            case "event_none":
                handleWatchState(DeviceState.NONE.getCode());
                break;

            case "event_play":
                handleWatchState(DeviceState.PLAY.getCode());
                break;

            case "event_state_charge":
                handleWatchState(DeviceState.STATE_CHARGE.getCode());
                break;

            case "event_low_battery":
                handleWatchState(DeviceState.LOW_BATTERY.getCode());
                break;

            case "event_ota_send_timeout":
                LogUtils.logDebug("大文件 蓝牙数据发送超时");
                onTransferError(1);
                break;

            // State 16 is posted without stopping the session.
            case "event_ota_reconnect_fail":
                LogUtils.logDebug("OTA回连失败");
                state.setState(16);
                stateLiveData.postValue(state);
                break;

            case "event_ota_read_uuid":
                if (!isOta) {
                    break;
                }
                // The stored upgrade type becomes the item code handed to readUpgradeItem, after
                // state 14 is posted.
                int upgradeFlag = SettingsHelper.getOtaUpgradeType();
                LogUtils.logDebug("升级项：" + upgradeFlag);
                state.setState(14);
                stateLiveData.postValue(state);
                readUpgradeItem(upgradeFlag);
                break;

            case "sync_connect_ble_state":
                LogUtils.logDebug("OTA回连");
                // Reloads the device; only platform 1 republishes the current state and resends
                // its version to the upgrader.
                loadDevice();
                if (device.getPlatform() == 1) {
                    publishState(state);
                }
                break;

            case "sync_ble_state":
                LogUtils.logDebug("OTA断开连接");
                // A disconnect always stops the session first. State 9 then ends the OTA; 7, 8 or
                // 10 move to 17 and start a reconnect; 17 is left as is with nothing posted; any
                // other state becomes error 11 with detail 2.
                stopUpgrade();
                if (state.getState() == 9) {
                    release();
                } else {
                    if (state.getState() == 8 || state.getState() == 7 || state.getState() == 10) {
                        state.setState(17);
                        stateLiveData.postValue(state);
                        LogUtils.logDebug("OTA开始重新连接...");
                        ReconnectManager.getInstance().startReconnectTask();
                    } else if (state.getState() == 17) {
                        // already reconnecting, keep the current state
                    } else {
                        LogUtils.logDebug("ota state:" + state.getState());
                        state.setState(11);
                        ProgressHolder error = new ProgressHolder();
                        error.setProgress(2);
                        state.setDetail(error);
                        stateLiveData.postValue(state);
                    }
                }
                break;
        }
    }

    /**
     * Ends the active upgrader's session; platforms outside 0 to 3 do nothing.
     */
    public final void endSession() {
        int platform = device.getPlatform();
        if (platform != 0 && platform != 1) {
            if (platform == 2 || platform == 3) {
                bleUpgrader.endSession();
            }
        } else {
            legacyUpgrader.endSession();
        }
    }

    /**
     * The transfer parameters are set on the upgrader before its startTransfer is called with the
     * state holder.
     */
    public final void startTransfer(int mcu, int side, int ble) {
        reset();
        int platform = device.getPlatform();
        if (platform != 0 && platform != 1) {
            if (platform == 2 || platform == 3) {
                bleUpgrader.setTransferParams(mcu, side, ble);
                bleUpgrader.startTransfer(stateLiveData);
            }
        } else {
            legacyUpgrader.setTransferParams(mcu, side, ble);
            legacyUpgrader.startTransfer(stateLiveData);
        }
    }

    /**
     * Stops the session and the timeout before the upgrader handles the final status.
     */
    public final void onTransferDone(int status) {
        stopUpgrade();
        int platform = device.getPlatform();
        if (platform != 0 && platform != 1) {
            if (platform == 2 || platform == 3) {
                bleUpgrader.finishTransfer(stateLiveData, status);
            }
        } else {
            legacyUpgrader.finishTransfer(stateLiveData, status);
        }
    }

    /**
     * The error type lands in the detail's progress field, e.g. 3 gives state 11 with detail
     * progress 3. Clearing isOta afterwards makes later kernel callbacks and events ignored until
     * a new start.
     */
    public final void onTransferError(int errorType) {
        OtaState state = (OtaState) stateLiveData.getValue();
        state.setState(11);
        ProgressHolder error = new ProgressHolder();
        error.setProgress(errorType);
        state.setDetail(error);
        stateLiveData.postValue(state);
        stopUpgrade();
        isOta = false;
        LogUtils.logInfo("大文件错误：" + errorType);
    }

    public final void reset() {
    }

    /**
     * Ends the active upgrader's session, then cancels the pending OtaTransferTimer timeout.
     */
    public final void stopUpgrade() {
        endSession();
        OtaTransferTimer.getInstance().cancelTimeout();
    }

    /**
     * fileSizeList needs at least as many entries as fileNameList. Example: baseDir "/data/ota"
     * and name "a.bin" give "/data/ota/a.bin". Any exception posts error state 11 and ends the
     * call.
     */
    public void prepareUpgrade(boolean autoStart, String baseDir, FirmwareVersionBean versionBean) {
        // The try wraps the whole body, so any failure, such as a size entry that is not an
        // Integer, ends in onTransferError(1).
        try {
        OtaState state = (OtaState) stateLiveData.getValue();

        // Returns before setting isOta when initialize never ran.
        if (state == null) {
            return;
        }

        isOta = true;
        // Files are cleared before the new list is built, so a failure partway through leaves no
        // earlier list in the state.
        state.setFiles(null);
        List<OtaState.FileItem> files = new ArrayList<>();
        List fileNameList = versionBean.getName();
        List fileSizeList = versionBean.getSize();
        for (int i = 0; i < fileNameList.size(); i++) {
            String fileName = baseDir + "/" + (String) fileNameList.get(i);
            int fileSize = (int) fileSizeList.get(i);
            // 手动创建 FileItem 对象
            OtaState.FileItem item = new OtaState.FileItem(fileName, fileSize);
            files.add(item);
        }
        state.setFiles(files);
        state.setVersion(versionBean.getVersion());
        int platform = device.getPlatform();
        // Platforms outside 0 to 3 return here with isOta true and files stored, but nothing sent.
        if (platform != 0 && platform != 1) {
            if (platform != 2 && platform != 3) {
                return;
            }
            bleUpgrader.prepareFiles(stateLiveData, state, files);
            if (autoStart) {
                // A stored nonzero upgrade type wins; zero falls back to the mask computed from
                // the version.
                int upgradeMask = (int) PrefsStore.getInstance().get("ota_upgrade_type",0);
                LogUtils.logDebug("获取升级：" +upgradeMask);
                if (upgradeMask == 0) {
                    upgradeMask = compareVersion(versionBean);
                }
                byte[] bytes = ByteUtils.intToBytes(upgradeMask);
                // Bits 1, 2 and 3 of the second byte from intToBytes are tested in that order, and
                // the first set one picks both partType and type; with none set, both keep their
                // previous values.
                boolean flag1 = ByteUtils.isBitSet(bytes[1], 1);
                boolean flag2 = ByteUtils.isBitSet(bytes[1], 2);
                boolean flag3 = ByteUtils.isBitSet(bytes[1], 3);
                if (flag1) {
                    state.setPartType(1);
                    state.setType(1);
                } else if (flag2) {
                    state.setPartType(2);
                    state.setType(2);
                } else if (flag3) {
                    state.setPartType(3);
                    state.setType(3);
                }
                String version = versionBean.getVersion();
                version = version.replace("V", "").replace("v", "");
                state.setVersionCode(upgradeMask);
                // Here fileCount comes from the size list, not from the bean's num as in
                // startUpgrade.
                state.setFileCount(fileSizeList.size());
                state.setVersion(version);
                stateLiveData.postValue(state);
                bleUpgrader.sendFirmwareFile(state);
            } else {
                // Without autoStart, the session stops, state 7 is posted and
                // bleUpgrader.rebootIntoOta is called.
                stopUpgrade();
                state.setState(7);
                stateLiveData.postValue(state);
                bleUpgrader.rebootIntoOta();
            }
        } else {
            // Platforms 0 and 1 ignore autoStart and send the files straight away.
            legacyUpgrader.prepareFiles(stateLiveData, state, files);
            LogUtils.logDebug("平台：" + device.getPlatform() + "启动大文件");
            legacyUpgrader.sendFirmwareFile(state);
        }
        }catch (Exception e){
            LogUtils.logInfo("OTA prepare failed: " + e);
            onTransferError(1);
        }
    }

    /**
     * Posts the state, then passes its version and versionCode to the active upgrader's sendState.
     */
    public final void publishState(OtaState state) {
        stateLiveData.postValue(state);
        reset();
        int platform = device.getPlatform();
        if (platform != 0 && platform != 1) {
            if (platform == 2 || platform == 3) {
                bleUpgrader.sendState(state.getVersion(), state.getVersionCode());
            }
        } else {
            legacyUpgrader.sendState(state.getVersion(), state.getVersionCode());
        }
    }
}
