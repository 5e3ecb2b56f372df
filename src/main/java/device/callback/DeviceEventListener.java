/*
 * Callback interface through which device events reach a listener: connection changes, battery,
 * signal, progress, mode, messages and several saved-record notifications. Every record callback
 * (workout, health, route, session, goal, month, day) starts with the same long, String, String,
 * long, int parameters and differs only in its trailing values.
 */
package device.callback;

public interface DeviceEventListener {

    void onWorkoutSaved(long data, String arg2, String arg3, long arg4, int arg5, int arg6, int arg7, int arg8, int arg9);

    void onHealthSaved(long data, String arg2, String arg3, long arg4, int arg5, int arg6, int arg7);

    void onDisconnected();

    void onVisible(boolean data);

    void onRouteSaved(long data, String arg2, String arg3, long arg4, int arg5, int arg6, long arg7);

    void onSignal(int data);

    void onClose();

    void onProgress(int data);

    void onBatteryLevel(int data);

    void onSessionSaved(long data, String arg2, String arg3, long arg4, int arg5, int arg6);

    void onGoalUpdated(long data, String arg2, String arg3, long arg4, int arg5, double arg6);

    void onMonthRecorded(long data, String arg2, String arg3, long arg4, int arg5, int arg6);

    void onPowerState(boolean data);

    void onSync();

    void onPairing();

    void onAbort();

    void onCancel();

    void onDayRecorded(long data, String arg2, String arg3, long arg4, int arg5, int arg6);

    void onMode(int data);

    void onMessage(String data);

    void onConnected();

    void onEnabled(boolean data);
}
