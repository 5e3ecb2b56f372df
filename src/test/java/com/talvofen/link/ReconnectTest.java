/*
 * Checks two things. A bound watch whose link drops is connected again to the stored device's
 * address without a new bind. The language sent follows the default locale when the watch lists
 * that language as supported. The default locale is saved at construction and put back in
 * tearDown.
 */
package com.talvofen.link;

import app.devices.LanguageDetector;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.DeviceManager;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import model.LanguageInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReconnectTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5C");
    private LinkTestSupport.Events events;
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // The language test never registers events, so the field can still be null.
        if (events != null) {
            events.unregister();
        }
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    @Test
    public void aBoundWatchThatDropsTheLinkIsReconnectedWithItsBindCode() {
        events = LinkTestSupport.connectAndBind(watch);
        // Kept for after the reconnect; an unchanged code and no refusal show the stored bind was
        // reused.
        String bindCode = watch.bindCode;
        events.posted.clear();

        watch.dropLink();
        // sync_ble_state is posted once the drop is seen, and the link then reports not connected.
        LinkTestSupport.waitFor(() -> events.posted.contains("sync_ble_state"));
        assertFalse(BleFacade.getSharedInstance().getBleApi().getDeviceState());

        // What ReconnectManager.connectDevice does for a bound device.
        DeviceManager.getInstance().loadDevice();
        // The address comes from the device loaded from storage, not from the watch object.
        BleFacade.getSharedInstance().getBleApi().connect(DeviceManager.getInstance().getCurrentDevice().getAddress());
        LinkTestSupport.waitFor(() -> events.posted.contains("sync_connect_ble_state"));
        assertEquals(bindCode, watch.bindCode);
        assertFalse(events.posted.contains("event_bind_refuse"));
    }

    @Test
    public void theLanguageSentIsTheLocalesWhenTheWatchHasIt() {
        LinkTestSupport.startApp();
        // The watch lists bits 2, 19 and 23 as supported. hi-IN is expected to map to 23 and zh-TW
        // to 2, while bn-IN is expected to fall back to 0.
        SettingsHelper.setDeviceSupportLanguage(new LanguageInfo((1L << 19) | (1L << 23) | (1L << 2)));

        Locale.setDefault(new Locale("hi", "IN"));
        assertEquals(23, LanguageDetector.detectLanguageType());
        Locale.setDefault(new Locale("zh", "TW"));
        assertEquals(2, LanguageDetector.detectLanguageType());
        Locale.setDefault(new Locale("bn", "IN"));
        assertEquals(0, LanguageDetector.detectLanguageType());
    }
}
