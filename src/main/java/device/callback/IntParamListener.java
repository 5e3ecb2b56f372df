/*
 * Callbacks carrying integer values; onWindow alone takes five ints, the rest take one.
 */
package device.callback;

public interface IntParamListener {

    void onWindow(int data, int arg2, int arg3, int arg4, int arg5);

    void onRemove(int data);

    void onSelect(int data);

    void onAck(int data);

}
