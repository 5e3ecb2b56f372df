/*
 * Callbacks delivering dial results: custom and device dial beans, a dial name, and enabled and
 * visible flags.
 */
package device.callback;

import com.talvofen.protocol.model.DeviceDialBean;
import com.talvofen.protocol.model.DiyDialBean;

public interface DialListener {

    void onCustomDial(DiyDialBean dial);

    void onDialEnabled(boolean data);

    void onDeviceDial(DeviceDialBean dial);

    void onDialName(String data);

    void onDialVisible(boolean data);

}
