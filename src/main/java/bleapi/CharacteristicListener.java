package bleapi;

/**
 * Receives every notification and read value with the UUID of its characteristic.
 */
public interface CharacteristicListener {

    void onData(String uuid, byte[] data);
}
