package com.talvofen.link;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.protocol.Frame;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import bleapi.BleApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameRulesTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:56");
    private BleApi bleApi;

    @Before
    public void connect() {
        LinkTestSupport.startLink();
        bleApi = BleFacade.getSharedInstance().getBleApi();
        bleApi.connect(watch.address);
        LinkTestSupport.waitFor(() -> bleApi.getDeviceState() && watch.getMtu() == 247);
    }

    @After
    public void tearDown() {
        bleApi.disconnect();
        watch.powerOff();
    }

    private static byte[] frameOfPayload(int length) {
        byte[] payload = new byte[length];
        for (int i = 0; i < length; i++) {
            payload[i] = (byte) (i * 7);
        }
        return Frame.command(Frame.GROUP_QR, 1, payload);
    }

    @Test
    public void framesReachTheWatchWholeAtEveryFragmentBoundary() {
        // One notification carries mtu - 3 = 244 bytes; a fragment carries 238 payload bytes.
        int[] payloadLengths = {238, 239, 2 * 238, 2 * 238 + 1, 5 * 238};
        for (int length : payloadLengths) {
            bleApi.write(frameOfPayload(length));
        }
        LinkTestSupport.waitFor(() -> watch.received.size() == payloadLengths.length);
        for (int i = 0; i < payloadLengths.length; i++) {
            byte[] sent = frameOfPayload(payloadLengths[i]);
            byte[] got = watch.received.get(i);
            assertArrayEquals(Arrays.copyOfRange(sent, 6, sent.length), Arrays.copyOfRange(got, 6, got.length));
        }
        assertEquals(0, watch.oversizeWrites);
    }
}
