package com.talvofen.imewear.ui.device.dial;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import app.data.DeviceRepository;
import app.util.FileUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvofen.bluetooth.BleFacade;
import com.talvofen.bluetooth.BleManager;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.ActivityDialDetailBinding;
import com.talvofen.imewear.dialog.PromptDialog;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.net.bean.DialSingleStyleBean;
import com.talvofen.request.ServerRule;
import com.talvofen.serverstub.ApiServer;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The dial jobs, opened by the Intents the app uses, against the stand-in server and the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class DialJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** A round 360x360 watch (the server's dials 1-10 fit it). */
    final StandInWatch watch = StandInWatch.powerOn("Watch R1", "C0:11:22:33:44:55");

    @After
    public void tearDown() {
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    /** Pairs the watch as the pairing screen does (phone Bluetooth on) and waits for its dial info. */
    void connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the test JVM keeps BleManager from earlier runs; a new process fetches this run's adapter
        Field adapter = BleManager.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        adapter.set(BleManager.Companion.getInstance(), null);
        BleFacade.getSharedInstance().getBleApi().init(app);
        watch.screenShape = 127;
        watch.resolution = 14;
        new DeviceRepository().createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType);
        BleFacade.getSharedInstance().getBleApi().connect(watch.address);
        waitFor(() -> SettingsHelper.getDiyDialInfo() != null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void styleListsDialsFifteenAPageAndShowsEmpty() throws Exception {
        // the Sport style gets 14 more small round dials: 19 fit this watch
        File data = rule.folder("data.json");
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray dials = catalogue.getAsJsonArray("dials");
        for (int id = 14; id <= 27; id++) {
            JsonObject d = dials.get(0).getAsJsonObject().deepCopy();
            d.addProperty("id", id);
            d.addProperty("code", "R" + (100 + id));
            dials.add(d);
        }
        Files.write(data.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        rule.server.stop();
        rule.server = new ApiServer(rule.server.folder());
        rule.pointAt(rule.server.start(0));
        connect();

        DialStyleActivity style = Robolectric.buildActivity(DialStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialStyleActivity.class).putExtra("styleId", 1).putExtra("name", "Sport")).setup().get();
        waitFor(() -> style.styleAdapter.getItemCount() > 0);
        assertEquals(15, style.styleAdapter.getItemCount());
        style.onLoadMore();
        waitFor(() -> style.styleAdapter.getItemCount() > 15);
        assertEquals(20, style.styleAdapter.getItemCount());
        assertEquals("R127", ((DialSingleStyleBean) style.styleList.get(19)).getCode());
        assertEquals(View.GONE, style.getBinding().emptyView.getVisibility());

        DialStyleActivity empty = Robolectric.buildActivity(DialStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialStyleActivity.class).putExtra("styleId", 3).putExtra("name", "Digital")).setup().get();
        ServerRule.settle();
        assertEquals(View.VISIBLE, empty.getBinding().emptyView.getVisibility());
        assertEquals(View.GONE, empty.getBinding().recyclerView.getVisibility());
    }

    DialDetailActivity detail(String code) throws Exception {
        DialDetailActivity detail = Robolectric.buildActivity(DialDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DialDetailActivity.class).putExtra("dial_code", code).putExtra("dial_style_name", "Sport")).setup().get();
        waitFor(() -> detail.getBinding().thirdTextView.length() > 0);
        return detail;
    }

    @Test
    public void detailInstallsTheDialOnTheWatchButNotWhileItCharges() throws Exception {
        connect();
        watch.deviceState = 1;
        ActivityDialDetailBinding busy = detail("R102").getBinding();
        assertEquals("20.1KB", busy.thirdTextView.getText().toString());
        assertEquals("74 downloads", busy.firstTextView.getText().toString());
        assertEquals(3, busy.recyclerView.getAdapter().getItemCount());
        busy.btnConfirm.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.charge_forbid_dial),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString());
        assertNull(watch.files.get(1));

        watch.deviceState = 0;
        DialDetailActivity detail = detail("R102");
        File other = new File(detail.getExternalCacheDir(), "R102.bin");
        Files.write(other.toPath(), new byte[]{1});
        detail.getBinding().btnConfirm.performClick();
        waitFor(() -> watch.files.get(1) != null && detail.getBinding().btnConfirm.getVisibility() == View.VISIBLE);
        byte[] served = Files.readAllBytes(rule.folder("files/dials/R102.bin").toPath());
        assertArrayEquals(served, watch.files.get(1));
        assertArrayEquals(Arrays.copyOf(served, 4), watch.dialCode);
        assertFalse(new File(FileUtils.getDialDir(detail), "R102.bin").exists());
        assertTrue(other.exists());
    }
}
