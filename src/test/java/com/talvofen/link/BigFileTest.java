/*
 * Sends a contact file to StandInWatch over the bound link with BigFileTransfer, then checks what
 * the watch stored and what the transfer listener reported. @Before connects and binds. start()
 * registers a listener that begins the write only once the watch reports DeviceState.NONE, and
 * records progress, finish, failed and disconnected in seen. The second test covers a lost packet,
 * a stalled start and a dropped link, each followed by a new start.
 */
package com.talvofen.link;

import app.device.DeviceState;
import app.listener.DeviceStatusListener;
import app.transfer.BigFileTransfer;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.ContactEntity;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BigFileTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5F");
    /**
     * Synchronized, because the listener may add entries from transfer threads while the test
     * thread polls the list.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    private final List<ContactEntity> contacts = new ArrayList<>();
    private LinkTestSupport.Events events;

    @Before
    public void connect() {
        events = LinkTestSupport.connectAndBind(watch);
        // 100 contacts make a file larger than 4096 bytes, as the first test asserts.
        for (int i = 0; i < 100; i++) {
            contacts.add(new ContactEntity(String.format("Colleague at the Hamburg site %03d", i), "+49 40 5550 " + i, "C", false));
        }
    }

    @After
    public void tearDown() {
        // Events are unregistered before the link is dropped.
        events.unregister();
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    /** As the contact and custom-dial screens start one: the watch's state first, the file once it is free. */
    private BigFileTransfer start(Consumer<BigFileTransfer> whenFree) {
        // Cleared so each start's events can be checked on their own.
        seen.clear();
        BigFileTransfer transfer = BigFileTransfer.getInstance(RuntimeEnvironment.getApplication());
        transfer.start(new DeviceStatusListener() {
            @Override public void onStateChanged(int state) {
                if (state == DeviceState.NONE.getCode()) {
                    whenFree.accept(transfer);
                }
            }
            @Override public void onProgress(double progress) { seen.add(String.valueOf(progress)); }
            @Override public void onFinish() { seen.add("finish"); }
            @Override public void onFailed() { seen.add("failed"); }
            @Override public void onDisconnected() { seen.add("disconnected"); }
        });
        return transfer;
    }

    @Test
    public void contactsArriveWholeWithProgress() throws Exception {
        start(t -> t.writeContactsFile(contacts));
        LinkTestSupport.waitFor(() -> seen.contains("finish"));
        byte[] file = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "contact.bin").toPath());
        assertTrue(file.length > 4096);
        assertArrayEquals(file, watch.contacts);
        // The watch's copy holds the contact count, 100, at offset 16.
        assertEquals(100, watch.contacts[16]);
        // "100.0" comes after at least two earlier entries, so progress was reported in steps
        // before it reached 100.
        assertTrue(seen.indexOf("100.0") > 1);
    }

    @Test
    public void aLostPacketFailsTheGroupCheckAndAStalledTransferEnds() {
        // The watch drops one packet, so the group check fails and the watch keeps no contacts.
        watch.losePacket = 1;
        start(t -> t.writeContactsFile(contacts));
        // The watch's answer arrives on the writer thread, which releases the transfer after telling the listener.
        LinkTestSupport.waitFor(() -> seen.contains("failed") && BigFileTransfer.instance == null);
        assertEquals(0, watch.contacts.length);

        // The start is lost: the watchdog gives up once nothing has moved for its timeout.
        watch.losePacket = 0;
        // The failed transfer released the instance, so getInstance makes a new one, and its
        // timeout is shortened so the stall ends after 300 ms.
        BigFileTransfer.getInstance(RuntimeEnvironment.getApplication()).state.timeoutMillis = 300;
        start(t -> t.writeContactsFile(contacts));
        LinkTestSupport.waitFor(() -> seen.contains("failed"));

        watch.losePacket = 0;
        start(t -> t.writeContactsFile(contacts));
        // Dropping the link mid-transfer is reported as disconnected, and the watch keeps no
        // contacts.
        watch.dropLink();
        LinkTestSupport.waitFor(() -> seen.contains("disconnected"));
        assertEquals(0, watch.contacts.length);
    }
}
