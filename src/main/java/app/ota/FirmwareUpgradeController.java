/*
 * Replaces the negotiation-result and part-completion steps of the OTA flow. After each part
 * finishes sending, it moves straight on to the next flagged part's file instead of restarting the
 * device between parts. The flags come from bits 1 (main), 2 (internal) and 3 (external) of byte 1
 * of the negotiation value kept in the shared OtaState's versionCode. The device is restarted
 * once, when no flagged part remains after the current one.
 */
package app.ota;

import androidx.lifecycle.MutableLiveData;

import app.util.ByteUtils;

import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel;
import com.talvofen.kernel.ota.OtaState;

public class FirmwareUpgradeController extends OtaUpgradeController {

    /**
     * Moves the state on to the next part: type becomes value and state code 10 is posted. For
     * example, value 3 after the internal part moves on to the external file.
     */
    public final void sendStatusChange(MutableLiveData<OtaState> otaStateLiveData, int value, OtaState state) {
        state.setType(value);
        state.setState(10);
        otaStateLiveData.postValue(state);
    }

    /**
     * Sends the restart command tagged with the current fileSeq, which startBigFile set to the
     * part type just sent, then posts state 9.
     */
    public final void restartAndNotify(MutableLiveData<OtaState> otaStateMutableLiveData, OtaState state) {
        sendCommand(ServiceLocator.getBigFileService().otaRestartDevice(getFileSeq()));
        state.setState(9);
        otaStateMutableLiveData.postValue(state);
    }

    @Override
    public void reportError(MutableLiveData<OtaState> otaStateLiveData, int value) {
        if (otaStateLiveData == null) return;
        OtaState state = otaStateLiveData.getValue();
        if (state == null) return;
        state.setVersionCode(value);
        switch (value) {
            case 0:
                state.setState(12);
                break;
            default:
                // While isOta is set, a nonzero result picks the first flagged part and asks for
                // the device state. The state object is changed in place but is not posted here.
                if (FirmwareUpgradeViewModel.isOta) {
                    state = applyFirmwareFlags(state, value);
                    state.setState(-1);
                    reportDeviceState();
                    return;
                } else {
                    state.setState(13);
                }
                break;
        }
        otaStateLiveData.postValue(state);
    }

    @Override
    public void finishTransfer(MutableLiveData<OtaState> otaStateMutableLiveData, int value) {
        OtaState state = otaStateMutableLiveData.getValue();
        int partType = state.getType();
        if (partType == 1 || partType == 2) {
            /*主固件，内部资源刚刚升级完*/
            if (isUpgradeAllowed(state)) {
                restartAndNotify(otaStateMutableLiveData, state);
            } else {
                handleFirmwareState(otaStateMutableLiveData, state);
            }
        } else {
            restartAndNotify(otaStateMutableLiveData, state);
        }
    }

    /**
     * Decides whether the part just sent is the last one. Main is last only if neither resource
     * flag is set, and internal only if the external flag is clear; type 0, type 3 or any other
     * type always is. Example: flag byte 0x0C with type 1 gives false.
     */
    public final boolean isUpgradeAllowed(OtaState state) {
        byte[] states = ByteUtils.intToBytes(state.getVersionCode());
        ByteUtils.testBit(states[1], 1);
        boolean innerBgm = ByteUtils.testBit(states[1], 2);
        boolean outerBgm = ByteUtils.testBit(states[1], 3);
        if (state.getType() == 0) {
            return true;
        } else if (state.getType() == 1) {
            return !innerBgm && !outerBgm;
        } else if (state.getType() == 2) {
            return !outerBgm;
        }
        return true;
    }

    /**
     * Like reportError, but for a nonzero value it starts sending the flagged part's file at once;
     * 0 posts state 12 without sending.
     */
    public void handleDeviceUpdate(MutableLiveData<OtaState> otaStateLiveData, int value) {
        OtaState state = otaStateLiveData.getValue();
        state.setVersionCode(value);
        switch (value) {
            case 0:
                state.setState(12);
                break;
            default:
                state = applyFirmwareFlags(state, value);
                sendFirmwareFile(state);
                break;
        }
        otaStateLiveData.postValue(state);
    }

    public final boolean isExternalFlagSet(byte[] states) {
        return ByteUtils.testBit(states[1], 3);
    }

    public final boolean isInternalFlagSet(byte[] states) {
        return ByteUtils.testBit(states[1], 2);
    }

    /**
     * Bit 1 (main) takes priority over bit 2 (internal), which takes priority over bit 3
     * (external). With none set, type and partType keep their old values.
     */
    public final OtaState applyFirmwareFlags(OtaState state, int value) {
        byte[] values = ByteUtils.intToBytes(value);
        boolean flag1 = ByteUtils.testBit(values[1], 1);
        boolean flag2 = ByteUtils.testBit(values[1], 2);
        boolean flag3 = ByteUtils.testBit(values[1], 3);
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
        return state;
    }

    /**
     * When called after isUpgradeAllowed returned false, one branch below always matches and moves
     * type on before sendFirmwareFile picks the file at index type - 1.
     */
    public final void handleFirmwareState(MutableLiveData<OtaState> otaStateMutableLiveData, OtaState state) {
        byte[] values = ByteUtils.intToBytes(state.getVersionCode());
        if (state.getType() == 1) {
            /*主固件刚刚升级完*/
            if (isInternalFlagSet(values)) {
                state.setPartType(2);
                sendStatusChange(otaStateMutableLiveData, 2, state);
            } else if (isExternalFlagSet(values)) {
                state.setPartType(3);
                sendStatusChange(otaStateMutableLiveData, 3, state);
            }
        } else if (state.getType() == 2) {
            if (isExternalFlagSet(values)) {
                state.setPartType(3);
                sendStatusChange(otaStateMutableLiveData, 3, state);
            }
        }
        sendFirmwareFile(state);
    }

}
