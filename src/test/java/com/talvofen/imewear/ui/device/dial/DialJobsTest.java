/*
 * Exercises the dial screens, opened by the Intents the app starts them with, against an ApiServer
 * from ServerRule and a StandInWatch whose fields the tests set beforehand and read back
 * afterwards. Each test builds its watch at construction, calls connect() to reset the app and
 * pair, and the teardown disconnects and powers the watch off. The helpers open screens, find an
 * attached page fragment, pick from a selector wheel, feed in a cropped photo and check the
 * background bytes the watch received. The tests cover style paging, installing from the detail
 * screen and the refusal while charging, the store tab and its retry, both custom dial editors,
 * and a failed download.
 */
package com.talvofen.imewear.ui.device.dial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.data.DeviceRepository;
import app.dialog.FormatUtils;
import app.util.FileUtils;
import app.util.PrefsStore;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvofen.bluetooth.BleFacade;
import com.talvofen.imewear.R;
import com.talvofen.imewear.ui.device.WatchLink;
import com.talvofen.imewear.adapter.DialStyleListAdapter;
import com.talvofen.imewear.databinding.ActivityDialDetailBinding;
import com.talvofen.imewear.databinding.FragmentDialStoreBinding;
import com.talvofen.imewear.databinding.FragmentDiyDial2Binding;
import com.talvofen.imewear.databinding.FragmentDiyDialBinding;
import com.talvofen.imewear.dialog.PromptDialog;
import com.talvofen.imewear.dialog.SelectorDialog;
import com.talvofen.imewear.ui.tool.CroppingActivity;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.net.bean.DialSingleStyleBean;
import com.talvofen.kernel.net.bean.DialStyleBean;
import com.talvofen.request.ServerRule;
import com.talvofen.serverstub.ApiServer;
import com.talvofen.view.looview.LoopView;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The dial jobs, opened by the Intents the app uses, against the stand-in server and the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** A round 360x360 watch (the server's dials 1-10 fit it). */
    final StandInWatch watch = StandInWatch.powerOn("Watch R1", "C0:11:22:33:44:55");

    {
        // These are set in the instance initializer, before any test calls connect(), so the watch
        // reports them when paired; the square editor test overrides both before its own
        // connect().
        watch.screenShape = 127;
        watch.resolution = 14;
    }

    @After
    public void tearDown() {
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
    }

    /** Pairs the watch as the pairing screen does (phone Bluetooth on) and waits for its dial info. */
    void connect() throws Exception {
        // freshApp resets the database, Bluetooth state and kernel listeners, so the device below
        // is created in this test's new database.
        WatchLink.freshApp();
        // The device is recorded before connecting, in the same order WatchLink.connect uses.
        new DeviceRepository().createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType);
        BleFacade.getSharedInstance().getBleApi().connect(watch.address);
        // Pairing counts as done once the watch's custom dial info is stored; the square editor
        // test removes it again afterwards.
        waitFor(() -> SettingsHelper.getDiyDialInfo() != null);
    }

    /**
     * Polls up to 100 times. Each pass advances the main looper's clock by 100 ms and sleeps 10 ms
     * so background threads can run, which gives a condition about 10 s of looper time before the
     * final assert fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void styleListsDialsFifteenAPageAndShowsEmpty() throws Exception {
        // the Sport style gets 14 more small round dials: 20 fit this watch
        File data = rule.folder("data.json");
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray dials = catalogue.getAsJsonArray("dials");
        // Adds ids 14 to 27, codes R114 to R127. Each is a deep copy of the first dial, so the
        // additions share no objects with it or with each other.
        for (int id = 14; id <= 27; id++) {
            JsonObject d = dials.get(0).getAsJsonObject().deepCopy();
            d.addProperty("id", id);
            d.addProperty("code", "R" + (100 + id));
            dials.add(d);
        }
        Files.write(data.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        // The server is restarted on the same folder so that it serves the edited catalogue, and
        // the app is pointed at the address that start returns.
        rule.server.stop();
        rule.server = new ApiServer(rule.server.folder());
        rule.pointAt(rule.server.start(0));
        connect();

        DialStyleActivity style = Robolectric.buildActivity(DialStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialStyleActivity.class).putExtra("styleId", 1).putExtra("name", "Sport")).setup().get();
        waitFor(() -> style.styleAdapter.getItemCount() > 0);
        // The first page holds 15 of the 20 fitting dials. onLoadMore fetches the other 5, and the
        // last of them, R127, sits at index 19.
        assertEquals(15, style.styleAdapter.getItemCount());
        style.onLoadMore();
        waitFor(() -> style.styleAdapter.getItemCount() > 15);
        assertEquals(20, style.styleAdapter.getItemCount());
        assertEquals("R127", ((DialSingleStyleBean) style.styleList.get(19)).getCode());
        assertEquals(View.GONE, style.getBinding().emptyView.getVisibility());

        DialStyleActivity empty = Robolectric.buildActivity(DialStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialStyleActivity.class).putExtra("styleId", 3).putExtra("name", "Digital")).setup().get();
        // The Digital style lists no dials here, so once the request settles the empty view is
        // expected in place of the list.
        ServerRule.settle();
        assertEquals(View.VISIBLE, empty.getBinding().emptyView.getVisibility());
        assertEquals(View.GONE, empty.getBinding().recyclerView.getVisibility());
    }

    /**
     * Opens the detail screen for a dial code and waits until the size text (for example 20.1KB)
     * is filled in, which marks the detail as loaded.
     */
    DialDetailActivity detail(String code) throws Exception {
        DialDetailActivity detail = Robolectric.buildActivity(DialDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DialDetailActivity.class).putExtra("dial_code", code).putExtra("dial_style_name", "Sport")).setup().get();
        waitFor(() -> detail.getBinding().thirdTextView.length() > 0);
        return detail;
    }

    @Test
    public void detailInstallsTheDialOnTheWatchButNotWhileItCharges() throws Exception {
        connect();
        // With deviceState 1, the confirm click is expected to bring up a PromptDialog carrying
        // charge_forbid_dial, and nothing reaches the watch's files entry 1.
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
        // A one-byte R102.bin is placed in the external cache dir. The asserts below expect it
        // untouched, while the download in FileUtils.getDialDir is gone after the install.
        File other = new File(detail.getExternalCacheDir(), "R102.bin");
        Files.write(other.toPath(), new byte[]{1});
        detail.getBinding().btnConfirm.performClick();
        // Waits both for the watch to hold the file and for the confirm button to come back, so
        // the install has fully finished before the cleanup checks.
        waitFor(() -> watch.files.get(1) != null && detail.getBinding().btnConfirm.getVisibility() == View.VISIBLE);
        byte[] served = Files.readAllBytes(rule.folder("files/dials/R102.bin").toPath());
        // The watch must get exactly the served bytes, and its dialCode is expected to equal the
        // first 4 of them.
        assertArrayEquals(served, watch.files.get(1));
        assertArrayEquals(Arrays.copyOf(served, 4), watch.dialCode);
        assertFalse(new File(FileUtils.getDialDir(detail), "R102.bin").exists());
        assertTrue(other.exists());
    }

    <T> T page(DialActivity activity, Class<T> type) throws InterruptedException {
        // Fragments attach after setup, so the helper waits until one of the wanted type is
        // present and then returns the first match.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text out of the app's custom toast layout; returns null when no toast has been
        // shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_normal_toast_content)).getText().toString();
    }

    DialActivity dials() {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist when it returns.
        return Robolectric.buildActivity(DialActivity.class, new Intent(RuntimeEnvironment.getApplication(), DialActivity.class)).setup().get();
    }

    @Test
    public void dialScreenHasStoreAndCustomTabs() throws Exception {
        connect();
        DialActivity activity = dials();
        TabLayout tabs = activity.getBinding().tabLayout;
        // Store tab first and Custom second; both page fragments are expected to be attached.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Custom", tabs.getTabAt(1).getText().toString());
        page(activity, DialStoreFragment.class);
        page(activity, DiyDial2Fragment.class);
    }

    @Test
    public void storeShowsStylesWithThreePreviewsForTheWatchAndRetries() throws Exception {
        connect();
        // The styles request fails against port 9, so view c is expected to show while list d
        // stays hidden.
        rule.pointAt("http://127.0.0.1:9/");
        FragmentDialStoreBinding store = page(dials(), DialStoreFragment.class).getBinding();
        waitFor(() -> store.c.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, store.d.getVisibility());

        // Pointing back at the server and clicking b retries the load, which should swap c for the
        // filled list.
        rule.pointAt(rule.url);
        store.b.performClick();
        waitFor(() -> store.d.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, store.c.getVisibility());
        // the round dials fit this watch, the square style has none
        DialStyleListAdapter styles = (DialStyleListAdapter) store.d.getAdapter();
        assertEquals(2, styles.getItemCount());
        DialStyleBean sport = (DialStyleBean) styles.styles.get(0);
        assertEquals("Sport", sport.getName());
        assertEquals(Arrays.asList("R101", "R102", "R103"), sport.getDials().stream().map(DialStyleBean.DialsBean::getCode).collect(Collectors.toList()));
        // Measuring and laying out the list by hand creates row 0, whose three preview images must
        // each have a drawable.
        store.d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        store.d.layout(0, 0, 1080, 1800);
        View row = store.d.getLayoutManager().findViewByPosition(0);
        for (int id : new int[]{R.id.dial_1_view, R.id.dial_2_view, R.id.dial_3_view}) {
            assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
        }
    }

    /**
     * Clicking the row opens a SelectorDialog. The wheel with loopId is moved to the item, and the
     * dialog's second button confirms the choice.
     */
    void choose(View row, int loopId, int item) {
        row.performClick();
        SelectorDialog dialog = (SelectorDialog) ShadowDialog.getLatestDialog();
        LoopView loop = dialog.customView.findViewById(loopId);
        loop.setCurrentPosition(item);
        dialog.binding.secondButton.performClick();
    }

    /** The photo button opens the cropping screen, which stores its picture and answers OK. */
    static void pickPhoto(DialActivity activity, View button) {
        button.performClick();
        // The crop screen itself is not run. The test writes its output under the file name and
        // pref key the editors read, then answers the pending request with OK.
        Intent crop = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        // the cropped picture: red on the left, blue on the right
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red covers x 0 to 150 and blue the rest, so the corner colours show whether the picture
        // was turned or mirrored.
        new Canvas(picture).drawRect(0, 0, 150, 200, red);
        File photo = FileUtils.saveImageToFilesDir(activity, "diyChoosePresetsPhoto", picture);
        PrefsStore.getInstance().put("sp_diy_dial_presets_image", photo.getPath());
        Shadows.shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** The background the watch got is the picture as the preview shows it (not turned, to its corners), at the screen's size. */
    static void assertBackgroundUpright(byte[] sent, int width, int height) {
        // The decoded picture must match the screen size, with red at the top-left corner and blue
        // at the bottom-right; a half turn or a horizontal flip would swap them.
        Bitmap received = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(width + "x" + height, received.getWidth() + "x" + received.getHeight());
        assertTrue(close(received.getPixel(0, 0), Color.RED));
        assertTrue(close(received.getPixel(width - 1, height - 1), Color.BLUE));
    }

    /**
     * Sums the channel differences and ignores alpha. For example, pure red against (230, 10, 10)
     * gives 25 + 10 + 10 = 45, which is under 60 and passes.
     */
    static boolean close(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    @Test
    public void customDialSendsBackgroundElementsColourAndPositionThenResets() throws Exception {
        connect();
        DialActivity activity = dials();
        // Page 1 is the Custom tab, whose fragment is then looked up.
        activity.getBinding().viewPager.setCurrentItem(1);
        DiyDial2Fragment diy = page(activity, DiyDial2Fragment.class);
        FragmentDiyDial2Binding b = diy.getBinding();
        // the watch's custom dial: date on top, steps below, white text
        assertEquals("Date", b.textView3.getText().toString());
        assertEquals("Steps", b.textView1.getText().toString());
        assertTrue(b.radioButton9.isChecked());

        pickPhoto(activity, b.button2);

        // Item 3 on the constraintLayout3 wheel and item 0 on constraintLayout2 are what the watch
        // later holds as diyTop 3 and diyBottom 0; textView3 then shows the item 3 choice.
        choose(b.constraintLayout3, R.id.single_select_loop, 3);
        choose(b.constraintLayout2, R.id.single_select_loop, 0);
        assertEquals("Heart rate", b.textView3.getText().toString());
        // radioButton8 is expected to turn the preview's time text red.
        b.radioButton8.performClick();
        assertEquals(Color.RED, b.includeDiyElement.timeText.getCurrentTextColor());
        // radioButton4 opens the colour wheel. A touch at (100, 0) on the 200x200 picker, its top
        // centre, is expected to give hue 270 at full saturation and value.
        b.radioButton4.performClick();
        SelectorDialog wheel = (SelectorDialog) ShadowDialog.getLatestDialog();
        View picker = wheel.customView.findViewById(R.id.color_picker_view);
        picker.layout(0, 0, 200, 200);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        wheel.binding.secondButton.performClick();
        assertEquals(Color.HSVToColor(new float[]{270, 1, 1}), b.includeDiyElement.timeText.getCurrentTextColor());

        View element = b.includeDiyElement.elementLayout;
        View decor = activity.getWindow().getDecorView();
        // The whole window is laid out at 1080x2000 so the element has a size. The drag from (10,
        // 10) to (210, 160) then moves it, and the watch later receives a diyX and diyY above 30.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2000);
        element.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        element.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210, 160, 0));
        element.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 210, 160, 0));

        b.button1.performClick();
        // Runs main-looper tasks one at a time, at most 100, until installing starts, so the back
        // press below lands in the middle of the install.
        for (int i = 0; i < 100 && DiyDial2Fragment.installState != DiyDial2Fragment.InstallState.INSTALLING; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the screen stays open while the dial installs
        View back = activity.getBinding().titleView.findViewById(com.talvofen.view.R.id.title_back_img);
        back.performClick();
        assertFalse(activity.isFinishing());
        waitFor(() -> DiyDial2Fragment.installState == DiyDial2Fragment.InstallState.INSTALL_COMPLETE);
        assertEquals(3, watch.diyTop);
        assertEquals(0, watch.diyBottom);
        // The watch's diyColor must equal FormatUtils.unpackDate applied to the final text colour,
        // not the raw colour int.
        assertEquals(FormatUtils.unpackDate(b.includeDiyElement.timeText.getCurrentTextColor()), watch.diyColor);
        assertTrue(watch.diyX > 30 && watch.diyY > 30);
        assertEquals(1, watch.diyBgMode);
        // The packed image in files/image/diy must be byte for byte the watch's files entry 2, and
        // it must decode upright at 360x360.
        File[] packed = new File(activity.getFilesDir(), "image/diy").listFiles();
        assertArrayEquals(Files.readAllBytes(packed[0].toPath()), watch.files.get(2));
        assertBackgroundUpright(watch.files.get(2), 360, 360);

        // Reset puts Steps back on top, Date below and white text, and once the install has
        // completed a back press finishes the screen.
        b.button3.performClick();
        assertEquals("Steps", b.textView3.getText().toString());
        assertEquals("Date", b.textView1.getText().toString());
        assertEquals(Color.WHITE, b.includeDiyElement.timeText.getCurrentTextColor());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void squareEditorStartsWithoutCustomDialInfoAndSendsTheChosenDial() throws Exception {
        // Overridden before connect() so the watch reports these values from pairing; its
        // background later arrives at 240x280.
        watch.screenShape = 1;
        watch.resolution = 5;
        connect();
        // a watch that has not told its custom dial yet
        PrefsStore.getInstance().remove2("key_diy_dial_info");
        DialActivity activity = dials();
        // For this watch, the page found without switching tabs is DiyDialFragment, not
        // DiyDial2Fragment.
        FragmentDiyDialBinding b = page(activity, DiyDialFragment.class).getBinding();
        pickPhoto(activity, b.button2);
        // This editor's wheel is R.id.LoopView; item 3 again arrives as the watch's diyTop 3.
        choose(b.constraintLayout3, R.id.LoopView, 3);
        b.radioButton1.performClick();
        // Each colour button sets the preview at once, and the last one clicked, 0xFFF7E400, is
        // the colour sent.
        assertEquals(0xFF080808, b.includeDiyElement.timeText.getCurrentTextColor());
        b.radioButton10.performClick();
        assertEquals(0xFFF7E400, b.includeDiyElement.timeText.getCurrentTextColor());

        b.button1.performClick();
        waitFor(() -> DiyDialFragment.installState == DiyDialFragment.InstallState.INSTALL_COMPLETE);
        assertEquals(3, watch.diyTop);
        assertEquals(FormatUtils.unpackDate(0xFFF7E400), watch.diyColor);
        assertEquals(1, watch.diyBgMode);
        assertBackgroundUpright(watch.files.get(2), 240, 280);
    }

    @Test
    public void failedDownloadLeavesTheWatchAloneAndOffersInstallAgain() throws Exception {
        connect();
        // Deleting the served file makes the download fail, so the watch should get nothing while
        // Install stays offered.
        assertTrue(rule.folder("files/dials/R103.bin").delete());
        DialDetailActivity detail = detail("R103");
        detail.getBinding().btnConfirm.performClick();
        waitFor(() -> "Dial download failed".equals(toast()));
        assertEquals(View.VISIBLE, detail.getBinding().btnConfirm.getVisibility());
        assertNull(watch.files.get(1));
    }
}
