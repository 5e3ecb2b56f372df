/*
 * Checks that a scan reports the powered-on StandInWatch exactly once, with its name, address and
 * advertising data. Scan errors are added to the same list, so an error also fails the size check.
 */
package com.talvofen.link;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import bleapi.BluetoothScanCallback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:55");

    @After
    public void tearDown() {
        watch.powerOff();
    }

    @Test
    public void scanFindsTheWatchWithNameAddressAndAdvertisingData() {
        List<Object[]> found = new ArrayList<>();
        BleFacade.getSharedInstance().getBleApi().setScanCallback(new BluetoothScanCallback() {
            @Override public void onScanResult(BluetoothDevice device, ScanResult result) { }
            @Override public void onDeviceFound(String name, String mac, byte[] data) { found.add(new Object[]{name, mac, data}); }
            @Override public void onScanError(int code, String msg) { found.add(new Object[]{"error " + code}); }
            @Override public void onScanStarted() { }
            @Override public void onScanStopped() { }
        });
        // startLink grants the Bluetooth permissions and starts the link first. The results are
        // checked as soon as startScan returns, with no wait, so they have to arrive during the
        // call.
        BleFacade.getSharedInstance().getBleApi().startScan(LinkTestSupport.startLink(), true);

        assertEquals(1, found.size());
        assertEquals("IMW Watch 7", found.get(0)[0]);
        assertEquals("C0:11:22:33:44:55", found.get(0)[1]);
        byte[] adv = (byte[]) found.get(0)[2];
        // These are the last twelve bytes of the advertising data, ending with the six address
        // bytes C0 11 22 33 44 55.
        byte[] productData = {(byte) 0xFF, 0x5D, 0x0A, 0x03, (byte) 0xE9, 1, (byte) 0xC0, 0x11, 0x22, 0x33, 0x44, 0x55};
        assertArrayEquals(productData, java.util.Arrays.copyOfRange(adv, adv.length - 12, adv.length));
    }
}
