/*
 * Setting callbacks that each carry one value: a label, a string pair, a count, a toggle, a level
 * or a slot.
 */
package device.callback;

public interface SettingsListener {

    void onLabel(String data);

    void onPair(String data, String arg2);

    void onCount(int data);

    void onToggle(boolean data);

    void onLevel(int data);

    void onSlot(int data);

}
