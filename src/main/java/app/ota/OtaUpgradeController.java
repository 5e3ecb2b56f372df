/*
 * Runs a multi-part OTA upgrade on top of the file transfer. prepareFiles stores the part files,
 * and sendState opens negotiation. reportError reads the device's reply: 0 means no upgrade;
 * otherwise the reply is kept in versionCode and the first flagged part is chosen as type.
 * sendFirmwareFile then streams that part. After each part, finishTransfer checks versionCode for
 * a later flagged part. If one exists, it restarts the device with the next type (state 8); if
 * not, it sends a final restart (state 9). The OtaState held in the LiveData carries type and
 * flags between these calls.
 */
package app.ota;

import androidx.lifecycle.MutableLiveData;

import app.util.ByteUtils;
import app.util.LogUtils;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.ota.OtaState;

import modules.ModuleType;

import java.util.List;

/**
 * OTA升级流程的处理
 */
public abstract class OtaUpgradeController extends OtaFileTransfer {
    /**
     * Stores the files in the order main, internal, external, since sendFirmwareFile picks index
     * type - 1, and posts state 15.
     */
    public void prepareFiles(MutableLiveData<OtaState> otaStateLiveData, OtaState otaState, List<OtaState.FileItem> firmwareFileList) {
        otaState.setFiles(firmwareFileList);
        otaState.setState(15);
        otaStateLiveData.postValue(otaState);
    }

    /**
     * 开启OTA的协商
     */
    public void sendState(String firmwareVersionName, int firmwareVersionCode) {
        sendCommand(ServiceLocator.getOtaService().otaUpgradeNegotiation(firmwareVersionName, firmwareVersionCode));
    }

    /**
     * 处理协商结果，按返回值的标志位选择要升级的部分
     */
    public void reportError(MutableLiveData<OtaState> otaStateLiveData, int value) {
        if (otaStateLiveData == null) return;
        OtaState state = otaStateLiveData.getValue();
        if (state == null) return;
        state.setVersionCode(value);
        // 0 means nothing to upgrade and posts state 12. Any other value keeps its flag bits in
        // versionCode for finishTransfer.
        switch (value) {
            case 0:
                state.setState(12);
                otaStateLiveData.postValue(state);
                break;
            default:
                state.setState(13);
                byte[] values = ByteUtils.intToBytes(value);
                boolean flag1 = ByteUtils.testBit(values[1], 1);
                boolean flag2 = ByteUtils.testBit(values[1], 2);
                boolean flag3 = ByteUtils.testBit(values[1], 3);
                // Example: flag byte 0x0C has bits 2 and 3 set but bit 1 clear, so the internal
                // part (type 2) goes first.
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
                reportDeviceState();
                otaStateLiveData.postValue(state);
                break;

        }
    }

    /**
     * Posts state 8 with the next part as type and restarts the device; it does not send the next
     * file itself.
     */
    public final void restartAfterUpgrade(MutableLiveData<OtaState> otaStateLiveData, int key) {
        OtaState state = otaStateLiveData.getValue();
        state.setState(8);
        state.setType(key);
        sendCommand(ServiceLocator.getBigFileService().otaRestartDevice(getFileSeq()));
        otaStateLiveData.postValue(state);
    }

    /**
     * 升级固件
     */
    public void sendFirmwareFile(OtaState state) {
        OtaState.FileItem firmwareFile = null;
        List<OtaState.FileItem> firmwareFileList = state.getFiles();
        // Types outside 1 to 3 leave firmwareFile null and return without sending. The list needs
        // at least type entries.
        switch (state.getType()) {
            case 1:
                firmwareFile = firmwareFileList.get(0);
                LogUtils.logDebug("\u5347\u7ea7\u4e3b\u7a0b\u5e8f...");
                break;
            case 2:
                firmwareFile = firmwareFileList.get(1);
                LogUtils.logDebug("\u5347\u7ea7\u5185\u90e8\u8d44\u6e90...");
                break;
            case 3:
                firmwareFile = firmwareFileList.get(2);
                LogUtils.logDebug("\u5347\u7ea7\u5916\u90e8\u8d44\u6e90...");
                break;
            default:
                break;
        }
        if (firmwareFile == null)
            return;
        // The current BLE MTU is passed as the packet size, and setTransferParams later takes one
        // byte off it.
        int chunkSize = BleFacade.getSharedInstance().getBleApi().getPacketLimit();
        // fileId is fixed at 1 and the part type becomes fileSeq, so later restart commands carry
        // the part just sent.
        startBigFile((byte) 0x01, (byte) state.getType(), firmwareFile.getName(), chunkSize, firmwareFile.getSize(), ModuleType.OTA.key);
    }

    /*检查是否还有待升级的部分，没有则发送重启命令*/
    public void finishTransfer(MutableLiveData<OtaState> otaStateMutableLiveData, int value) {
        OtaState state = otaStateMutableLiveData.getValue();
        // Reuses the flags stored by reportError. Parts are upgraded in the order main,
        // internal, external.
        byte[] states = ByteUtils.intToBytes(state.getVersionCode());
        boolean mainFirm = ByteUtils.testBit(states[1], 1);
        boolean innerBgm = ByteUtils.testBit(states[1], 2);
        boolean outerBgm = ByteUtils.testBit(states[1], 3);
        // Example with flags 0x0C: after type 1 the device restarts into type 2, after type 2 into
        // type 3, and after type 3 the upgrade finishes.
        if (state.getType() == 1) {
            /*主固件刚刚升级完*/
            if (innerBgm) {
                restartAfterUpgrade(otaStateMutableLiveData, 2);
                return;
            } else if (outerBgm) {
                restartAfterUpgrade(otaStateMutableLiveData, 3);
                return;
            }
        } else if (state.getType() == 2) {
            if (outerBgm) {
                restartAfterUpgrade(otaStateMutableLiveData, 3);
                return;
            }
        }
        finishUpgrade(otaStateMutableLiveData);
    }

    /**
     * 重启OTA升级
     */
    public void rebootIntoOta() {
        LogUtils.logDebug("OTA\u53d1\u9001\u8fdb\u5165OTA\u6a21\u5f0f\uff0c\u8bbe\u5907\u91cd\u542f\u4e2d");
        sendCommand(ServiceLocator.getOtaService().rebootDeviceStartOta());
    }

    /**
     * Final step: sends a restart tagged with the last part's fileSeq, then posts state 9.
     */
    public final void finishUpgrade(MutableLiveData<OtaState> otaStateMutableLiveData) {
        LogUtils.logDebug("\u5347\u7ea7\u5b8c\u6210\uff0c\u53d1\u9001\u91cd\u542f\u547d\u4ee4");
        sendCommand(ServiceLocator.getBigFileService().otaRestartDevice(getFileSeq()));
        OtaState state = otaStateMutableLiveData.getValue();
        state.setState(9);
        otaStateMutableLiveData.postValue(state);
    }
}
