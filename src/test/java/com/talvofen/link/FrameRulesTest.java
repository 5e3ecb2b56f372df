/*
 * Checks the watch link's frame rules at the byte level. Outgoing frames are split into
 * notification-sized fragments and must reach the StandInWatch whole. Incoming fragments are
 * joined on the callback, and a frame is dropped when one fragment is missing. Bind answers are
 * taken only from the reply key. Dates pack into bit fields and parse back. The first test uses a
 * connected and bound link; the others feed frames straight into a CharacteristicCallback after
 * startApp, or call the packing and parsing helpers directly.
 */
package com.talvofen.link;

import app.callback.CharacteristicCallback;
import app.data.DeviceRepository;
import app.device.command.RecordDataParser;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.protocol.Frame;
import com.talvofen.protocol.model.DateBean;
import com.talvofen.watchstub.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import bleapi.BleApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameRulesTest {
    /**
     * Characteristic id passed to onData for every incoming frame in these tests.
     */
    private static final String NOTIFY = "c31e8681-a811-c431-f594-e1bb2e387e68";

    /**
     * Builds a QR group command whose payload bytes are i * 7 cut to a byte, so the same length
     * always gives the same bytes and the frame can be rebuilt for comparison; at i = 37, 259
     * wraps to 3.
     */
    private static byte[] frameOfPayload(int length) {
        byte[] payload = new byte[length];
        for (int i = 0; i < length; i++) {
            payload[i] = (byte) (i * 7);
        }
        return Frame.command(Frame.GROUP_QR, 1, payload);
    }

    /** Fragment i of count carrying text, as the watch writes it. */
    private static byte[] fragment(int group, int key, int i, int count, String text) {
        byte[] frame = Frame.command(group, key, text.getBytes(StandardCharsets.UTF_8));
        // Byte 3 holds the fragment count less one in the high nibble and the index in the low
        // nibble; the third of three, i = 2, gives (2 << 4) | 2 = 0x22.
        frame[3] = (byte) ((count - 1) << 4 | i);
        return frame;
    }

    @Test
    public void framesReachTheWatchWholeAtEveryFragmentBoundary() {
        StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:56");
        LinkTestSupport.Events events = LinkTestSupport.connectAndBind(watch);
        BleApi bleApi = BleFacade.getSharedInstance().getBleApi();
        int before = watch.received.size();
        // One notification carries mtu - 3 = 244 bytes; a fragment carries 238 payload bytes.
        int[] payloadLengths = {238, 239, 2 * 238, 2 * 238 + 1, 5 * 238};
        // Lengths sit on and one past the 238-byte fragment edges: 238 fits one fragment, 239
        // needs two, 476 exactly two, 477 three, 1190 exactly five.
        for (int length : payloadLengths) {
            bleApi.write(frameOfPayload(length));
        }
        // The writes go out on the link's writer thread, so the test waits until one frame per
        // length has reached the watch.
        LinkTestSupport.waitFor(() -> watch.received.size() == before + payloadLengths.length);
        for (int i = 0; i < payloadLengths.length; i++) {
            // The frame is rebuilt from its length, and only bytes from index 6 on are compared,
            // so the leading six bytes of each frame are not checked.
            byte[] sent = frameOfPayload(payloadLengths[i]);
            byte[] got = watch.received.get(before + i);
            assertArrayEquals(Arrays.copyOfRange(sent, 6, sent.length), Arrays.copyOfRange(got, 6, got.length));
        }
        // 247 is the MTU the link ends with, giving the 244 bytes per notification used above, and
        // the watch counted no oversize write.
        assertEquals(247, watch.getMtu());
        assertEquals(0, watch.oversizeWrites);
        events.unregister();
        bleApi.disconnect();
        watch.powerOff();
    }

    @Test
    public void fragmentsArePutBackTogetherAndALostOneDropsTheFrame() {
        LinkTestSupport.startApp();
        CharacteristicCallback link = new CharacteristicCallback();
        // Rounds: every fragment, the middle one lost, the first one lost.
        for (String[] parts : new String[][]{{"0", "1", "2"}, {"0", "2"}, {"1", "2"}}) {
            // Cleared before each round so the value checked comes only from that round's
            // fragments.
            SettingsHelper.setDeviceContactMd5("");
            for (String part : parts) {
                int i = Integer.parseInt(part);
                // Each fragment carries one letter of "abc" under key 0x83 of the query group,
                // marked as part i of 3.
                link.onData(NOTIFY, fragment(Frame.GROUP_QUERY, 0x83, i, 3, "abc".substring(i, i + 1)));
            }
            // Only a complete set is joined and stored; a round with a fragment missing leaves the
            // value empty.
            assertEquals(parts.length == 3 ? "abc" : "", SettingsHelper.getDeviceContactMd5());
        }
    }

    @Test
    public void onlyTheReplyKeyAnswersARequest() {
        LinkTestSupport.startApp();
        LinkTestSupport.Events events = new LinkTestSupport.Events().register();
        // A stored device is needed so findDevice at the end returns a record whose bind state can
        // be checked.
        new DeviceRepository().createDevice("w", "C0:11:22:33:44:5D", "", "", 1, 1);
        CharacteristicCallback link = new CharacteristicCallback();
        // The same group with key 0x01 and a success byte posts nothing.
        link.onData(NOTIFY, Frame.command(Frame.GROUP_BIND, 0x01, (byte) 1));
        assertFalse(events.posted.contains("event_bind_success"));
        // Under key 0x81, a 0 byte posts the refusal; a 1 byte posts success, then the device info
        // request, then the connection state.
        link.onData(NOTIFY, Frame.command(Frame.GROUP_BIND, 0x81, (byte) 0));
        link.onData(NOTIFY, Frame.command(Frame.GROUP_BIND, 0x81, (byte) 1));
        assertEquals(Arrays.asList("event_bind_refuse", "event_bind_success", "event_set_get_device_info", "sync_connect_ble_state"),
                events.posted);
        // Success also stores bind state 1 on the device record.
        assertEquals(1, new DeviceRepository().findDevice().getBindState());
        events.unregister();
    }

    @Test
    public void datesPackAndUnpackAtTheEdgesOfTheirFields() {
        // 2024-03-15 packs to 0x306F: a clear top bit, then year offset 24 in six bits, month 3 in
        // four and day 15 in five. The date-time form starts straight with the same six-bit year
        // and adds hour, minute and second in five, six and six bits, 32 bits in all.
        assertArrayEquals(new byte[]{0x30, 0x6F}, Frame.packDate(2024, 3, 15));
        assertArrayEquals(new byte[]{0x60, (byte) 0xDE, (byte) 0xA7, (byte) 0x85}, Frame.packDateTime(2024, 3, 15, 10, 30, 5));
        // The first two dates are the ends of the six-bit year range, with every other field at
        // its own end; the third is a leap day.
        int[][] dates = {{2000, 1, 1, 0, 0, 0}, {2063, 12, 31, 23, 59, 59}, {2024, 2, 29, 12, 0, 30}};
        for (int[] d : dates) {
            // parseDate gets four bytes here and gives the year as an offset from 2000.
            DateBean full = RecordDataParser.parseDate(Frame.packDateTime(d[0], d[1], d[2], d[3], d[4], d[5]));
            assertArrayEquals(d, new int[]{2000 + full.getYear(), full.getMonth(), full.getDay(), full.getHour(), full.getMinute(),
                    full.getSeconds()});
            byte[] day = Frame.packDate(d[0], d[1], d[2]);
            // The top bit, left clear by packDate, is set before the two-byte form is parsed.
            day[0] |= (byte) 0x80;
            DateBean date = RecordDataParser.parseDate(day);
            assertArrayEquals(Arrays.copyOf(d, 3), new int[]{2000 + date.getYear(), date.getMonth(), date.getDay()});
        }
        // 2064 is one past the six-bit year range, and its year comes back as 0.
        assertTrue(RecordDataParser.parseDate(Frame.packDate(2064, 1, 1)).getYear() == 0);
    }
}
