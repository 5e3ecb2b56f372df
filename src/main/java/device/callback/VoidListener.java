/*
 * Parameterless callbacks for reset, finish, start and stop events.
 */
package device.callback;

public interface VoidListener {

    void onReset();

    void onFinish();

    void onStart();

    void onStop();
}
