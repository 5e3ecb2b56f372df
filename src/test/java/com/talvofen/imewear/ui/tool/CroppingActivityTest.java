package com.talvofen.imewear.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.talvofen.imewear.ui.my.SnapKt;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.chart.data.UserInfo2;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.protocol.model.DeviceInfoBean;
import app.util.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CroppingActivityTest.DecodedMediaBitmap.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityTest {
    /** MediaStore's bitmap read as the platform does it (Robolectric's own gives a blank 100 x 100 one). */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodedMediaBitmap {
        /**
         * Decodes whatever stream the resolver opens for the URI, closing it afterwards; data that
         * cannot be decoded gives null instead of a bitmap.
         */
        @Implementation
        protected static Bitmap getBitmap(android.content.ContentResolver resolver, Uri uri) throws java.io.IOException {
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The device's media store holding one picture row. */
    public static class Media extends ContentProvider {
        /**
         * Set by open before the provider is registered, and read on every query.
         */
        public static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // the picture library asks for these columns in this order
            String[] columns = {"_id", "_data", "mime_type", "width", "height", "duration", "_size", "bucket_display_name",
                    "_display_name", "bucket_id", "date_added", "orientation"};
            // Uses the caller's projection when given, otherwise the full column list above.
            MatrixCursor rows = new MatrixCursor(projection == null ? columns : projection);
            // Values follow the column list's order; id 7 matches the content URI registered in
            // open, and 300 x 200 matches the picture written there.
            Object[] row = {7L, file.getPath(), "image/png", 300, 200, 0L, file.length(), "Camera", file.getName(), 1L, 1700000000L, 0};
            // copyOf cuts the row down or pads it with nulls to the cursor's width, so any
            // projection gets a row of the right length, though the values still follow the fixed
            // order: a three-column projection gets 7, the path and the MIME type.
            rows.addRow(java.util.Arrays.copyOf(row, rows.getColumnCount()));
            return rows;
        }

        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The picture screen opened as its caller opens it, over a media store holding one 300 x 200 picture: left third red, the rest blue. */
    private static CroppingActivity open(String typeName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the picker is not allowed to read the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The fixed seed makes every run write the same pixels.
        java.util.Random noise = new java.util.Random(1); // over 1 KiB, the picker's smallest picture
        // Red keeps at least 215 over green and blue keeps the same lead, so the later checks for
        // red above 200 or blue above 200 cannot be upset by the noise.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 200; y++) picture.setPixel(x, y, x < 100 ? Color.rgb(255, noise.nextInt(40), 0) : Color.rgb(0, noise.nextInt(40), 255));
        File file = new File(app.getFilesDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.file = file;
        // Queries to the media authority now reach Media instead of an empty store.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The URI ends in the row's id 7; each open gets a new FileInputStream. The checked
        // exception is wrapped because the supplier may not throw one.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/7"), () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });

        Intent open = new Intent(app, CroppingActivity.class).putExtra("typeName", typeName);
        // setup runs create, start and resume.
        CroppingActivity picker = Robolectric.buildActivity(CroppingActivity.class, open).setup().get();
        // The grid loads off the main thread, so this polls up to 100 times, sleeping 20 ms and
        // running the main looper each time (about 2 s in all), until the grid holds the gallery
        // tile plus the one picture.
        for (int i = 0; i < 100 && picker.mediaItems.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, picker.mediaItems.size());
        return picker;
    }

    /** Picks the picture, accepts the crop screen's area and hands its result back to the picture screen. */
    private static void pickAndCrop(CroppingActivity picker) {
        // Position 1 is the picture, since position 0 is the gallery tile.
        picker.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.talvofen.imewear.R.id.item_grid_shape_image).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        SnapKt.snap(cropScreen, "crop");
        ArrayList<View> done = new ArrayList<>();
        // The crop screen's confirm control is found by its text, as it has no id to look up.
        cropScreen.getWindow().getDecorView().findViewsWithText(done, "\u2713", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // Hands the crop screen's result to the picker's onActivityResult under the request it
        // started, which makes the picker store the crop and finish.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pictureFromTheDeviceIsCroppedToASquareAvatarAndStored() throws Exception {
        CroppingActivity picker = open("userAvatar");
        SnapKt.snap(picker, "picture_grid");
        // the first tile opens the gallery of the picture library
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Advances the main looper's clock by a full second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the library drops taps in its first 600 ms
        picker.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.talvofen.imewear.R.id.item_grid_shape_image).performClick();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        pickAndCrop(picker);

        // The picker stores the cropped file's path as the avatar of the saved user.
        String avatar = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class).getAvatar();
        Bitmap stored = BitmapFactory.decodeFile(avatar);
        // A square taken from a 300 x 200 picture is at most 200 on a side.
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
        // the middle of the picture: x 50..250 of the source, so its left fifth is red, the rest blue
        assertTrue(Color.red(stored.getPixel(10, 100)) > 200 && Color.blue(stored.getPixel(150, 100)) > 200);
    }

    @Test
    public void dialBackgroundIsCroppedToTheWatchScreensShapeAndHandedBack() throws Exception {
        DeviceInfoBean watch = new DeviceInfoBean();
        watch.setResolution(5); // 240 x 280
        SettingsHelper.setDeviceInfo(watch);
        CroppingActivity picker = open("diyChoosePresetsPhoto");
        pickAndCrop(picker);
        // The stored path is read with an empty default; decodeFile gives null when no file is
        // found there.
        Bitmap stored = BitmapFactory.decodeFile(PrefsStore.getInstance().get("sp_diy_dial_presets_image", ""));
        // The watch shape's 240:280 ratio at the picture's full 200 height gives 200 x 240 / 280 =
        // 171.4, cut to 171 wide.
        assertEquals(171, stored.getWidth());
        assertEquals(200, stored.getHeight());
        // Besides storing the image, the picker hands RESULT_OK back to whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
