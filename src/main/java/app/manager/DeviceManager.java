/*
 * Keeps a single process-wide holder of one listener for each kind of decoded device data. Each
 * setter replaces the previous listener outright, and each getter returns whatever is set, which
 * may be null. The dispatchers look up their listener through getInstance on each frame, so a
 * replacement takes effect from the next frame.
 */
package app.manager;

import app.callback.ConnectionListener;

import device.callback.DeviceEventListener;
import device.callback.DialListener;
import device.callback.IntParamListener;
import device.callback.IntStringListener;
import device.callback.ReminderListener;
import device.callback.SettingsListener;
import device.callback.SportRecordListener;
import device.callback.StateListener;

/**
 * The listeners the dispatchers hand decoded frames to, one of each kind. KernelManager registers
 * them at start; big-file and OTA listeners are set by the transfer that runs (null clears).
 */
public class DeviceManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking to return the single
     * instance.
     */
    private static final DeviceManager INSTANCE = new DeviceManager();

    /**
     * The field names differ from their setters: this one is set through setConnectionListener,
     * and the pairs below likewise pair unrelated names.
     */
    private ConnectionListener bindListener;
    private ReminderListener reminderListener;
    private SportRecordListener dataListener;
    private DeviceEventListener deviceEventListener;
    private SettingsListener deviceQueryListener;
    private DialListener dialListener;
    private StateListener stateListener;
    /**
     * Only one big-file listener exists at a time: addCallback replaces it rather than adding one,
     * and passing null makes BigFileCommandDispatcher drop file frames.
     */
    private IntParamListener bigFileListener;
    /**
     * Also replaced, not added to, by addEventListener; it holds the OTA listener.
     */
    private IntStringListener otaListener;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void setConnectionListener(ConnectionListener listener) {
        bindListener = listener;
    }

    public void setSettingsCallback(ReminderListener listener) {
        reminderListener = listener;
    }

    public void setDataUploader(SportRecordListener listener) {
        dataListener = listener;
    }

    public void setMeasureDataCallback(DeviceEventListener listener) {
        deviceEventListener = listener;
    }

    /**
     * This setter takes the SettingsListener used for query answers, while setMeasureDataCallback
     * above takes the DeviceEventListener.
     */
    public void setDeviceEventCallback(SettingsListener listener) {
        deviceQueryListener = listener;
    }

    public void setDialCallback(DialListener listener) {
        dialListener = listener;
    }

    public void setDeviceInfoCallback(StateListener listener) {
        stateListener = listener;
    }

    public void addCallback(IntParamListener listener) {
        bigFileListener = listener;
    }

    public void addEventListener(IntStringListener listener) {
        otaListener = listener;
    }

    public ConnectionListener getBindListener() {
        return bindListener;
    }

    /**
     * May return null; callers that use the result directly rely on KernelManager having
     * registered it first.
     */
    public ReminderListener getReminderListener() {
        return reminderListener;
    }

    public SportRecordListener getDataListener() {
        return dataListener;
    }

    public DeviceEventListener getDeviceEventListener() {
        return deviceEventListener;
    }

    public SettingsListener getDeviceQueryListener() {
        return deviceQueryListener;
    }

    public DialListener getDialListener() {
        return dialListener;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public IntParamListener getBigFileListener() {
        return bigFileListener;
    }

    public IntStringListener getOtaListener() {
        return otaListener;
    }
}
