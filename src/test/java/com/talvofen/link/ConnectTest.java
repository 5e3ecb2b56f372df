/*
 * Starts the app, connects to StandInWatch, and checks that the connect sequence binds the watch
 * and reads its identity, capabilities and battery into the device store and SettingsHelper. It
 * then checks that an unbind command clears the watch's bind code. Unlike the other link tests, it
 * registers events and creates the device row itself before connecting, then waits for the
 * connection event.
 */
package com.talvofen.link;

import app.data.DeviceRepository;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.DeviceEntity;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:57");
    /**
     * Created here and registered inside the test, after the app has started.
     */
    private final LinkTestSupport.Events events = new LinkTestSupport.Events();

    @After
    public void tearDown() {
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    @Test
    public void connectingReadsTheWatchIntoTheStoreAndBindsItThenUnbinds() {
        LinkTestSupport.startApp();
        events.register();
        DeviceRepository devices = new DeviceRepository();
        // The row exists before connecting, so the connect sequence has a device to update and
        // findDevice returns it later.
        devices.createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType);

        BleFacade.getSharedInstance().getBleApi().connect(watch.address);
        // The connection event comes once the connect sequence has finished, so the values
        // asserted below are already stored.
        LinkTestSupport.waitFor(() -> events.posted.contains("sync_connect_ble_state"));

        DeviceEntity device = devices.findDevice();
        assertEquals(1, device.getBindState());
        assertEquals("SW0001", device.getUniqueCode());
        assertEquals("V1.0.3", device.getVersion());
        assertEquals(watch.bindCode, device.getBindCode());
        // The link ends up with an MTU of 247.
        assertEquals(247, watch.getMtu());
        assertEquals(1, SettingsHelper.getDeviceInfo().getScreenShape());
        assertEquals(2, SettingsHelper.getDeviceInfo().getResolution());
        assertTrue(SettingsHelper.getDeviceSupportFun().isTakePhoto());
        assertTrue(SettingsHelper.getDeviceSupportLanguage().supportsKhmer());
        assertTrue(SettingsHelper.getWallet().isOther());
        assertEquals(2, SettingsHelper.getDialConfig().getDialVersion());
        // The battery level is polled because it can arrive after the connection event.
        LinkTestSupport.waitFor(() -> SettingsHelper.getBattery() == 85);
        assertTrue(events.posted.containsAll(java.util.Arrays.asList("event_agreement_version", "event_bind_success",
                "event_set_get_device_info", "event_update_device_battery")));

        // The unbind goes through the same send path as any command, and the bind code is cleared
        // on the watch itself.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getBindService().unbind());
        LinkTestSupport.waitFor(() -> events.posted.contains("event_unbind_success"));
        assertNull(watch.bindCode);
    }
}
