/*
 * Callbacks for completion, an int code, or a named int value.
 */
package device.callback;

public interface IntStringListener {

    void onDone();

    void onNamedValue(String data, int arg2);

    void onCode(int data);

}
