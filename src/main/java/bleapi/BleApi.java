package bleapi;

import android.content.Context;

import java.util.UUID;

/**
 * The BLE link as the app sees it: one connection, whole frames written in, characteristic data,
 * connection results and scan results coming back through the listeners.
 */
public interface BleApi {

    int getPacketLimit();

    void init(Context context);

    void disconnect();

    void connect(String address);

    String getMacAddress();

    void readCharacteristic(UUID service, UUID characteristic);

    void stopScan(Context context);

    boolean getDeviceState();

    String getDeviceName();

    void write(byte[] data);

    void setHeaderSize(int size);

    void setConnectState(int state);

    void onBluetoothDisabled();

    void setCharacteristicCallback(CharacteristicListener listener);

    void setConnectionCallback(ConnectionListener listener);

    void setScanCallback(BluetoothScanCallback callback);

    void startScan(Context context, boolean enable);
}
