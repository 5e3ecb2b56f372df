/*
 * Lets the user pick an image, crop it with UCrop and store the result as either the user's avatar
 * or a preset dial image, depending on the "typeName" intent extra. initView builds a four-column
 * grid whose first cell is a fixed picture entry; loadMediaList fills the remaining cells with
 * device image paths, newest first. A long press on cell 0 opens the gallery picker, and one of
 * two callback classes passes the chosen path to cropImage; any other cell is cropped directly.
 * onActivityResult decodes the crop output, saves it and finishes. Storage access is checked in
 * initData, re-requested through dialogs, and the grid is reloaded in onResume and after request
 * 1004 is granted.
 */
package com.talvofen.imewear.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.chart.data.TypedValue;
import app.chart.data.UserInfo2;
import app.dialog.PromptDialogManager;
import app.dialog.ScreenShapeHelper;
import app.dialog.SelectorDialogHelper;
import app.display.DimensionUtils;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.PermissionHelper;
import app.util.PrefsStore;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvofen.base.BaseActivity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.adapter.GridAdapter;
import com.talvofen.imewear.databinding.ActivityCroppingBinding;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.protocol.model.DeviceInfoBean;
import com.yalantis.ucrop.UCrop;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CroppingActivity extends BaseActivity<ActivityCroppingBinding> {
    /**
     * Shared with the adapter by reference, so editing it and calling notifyDataSetChanged
     * refreshes the grid. Index 0 always holds the fixed mipmap entry, because both initView and
     * showMediaList add it first.
     */
    public final List mediaItems = new ArrayList<>();
    public GridAdapter adapter;
    /**
     * Read from the intent in initView. cropImage and onActivityResult call equals on it, so the
     * extra is expected to be present. It also names the crop output file "<typeName>.jpg".
     */
    public String typeName;

    @Override
    public ActivityCroppingBinding createBinding() {
        return ActivityCroppingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // When storage access is already reported, a false result from the request call only shows
        // a toast. Otherwise a confirm dialog asks first, and its two buttons route to
        // onStoragePermissionConfirmed or onPermissionDialogCancel.
        if (PermissionHelper.getInstance().hasStorageAccess(this)) {
            if (!PermissionHelper.getInstance().requestStoragePermissions(this)) {
                showToast(getString(R.string.ts_580));
            }
        } else {
            SelectorDialogHelper.getInstance().showConfirmAndCancelDialog(this, 
                getString(R.string.dialog_643), 
                String.format(getString(R.string.activity_014), getString(R.string.app_name)), 
                getString(R.string.dialog_269), 
                this::onStoragePermissionConfirmed, 
                this::onPermissionDialogCancel);
        }
    }

    public final void onStoragePermissionConfirmed(final Dialog dialog) {
        if (PermissionHelper.getInstance().requestStoragePermissions(this)) {
            loadMediaList();
        } else {
            showToast(getString(R.string.ts_580));
        }
    }

    public final void onPermissionDialogCancel(final Dialog dialog) {
        finish();
    }

    /**
     * Queries every image in one unpaged batch, sorted by modification date with the newest first,
     * and delivers the list to showMediaList.
     */
    public final void loadMediaList() {
        PictureSelector.create(this)
                .dataSource(SelectMimeType.ofImage())
                .isPageStrategy(false)
                .setQuerySortOrder("date_modified DESC")
                .obtainMediaData(this::showMediaList);
    }

    /**
     * Rebuilds the list from scratch and re-adds the fixed entry first, so every image shifts one
     * position. For example, three images give four cells, and image k sits at position k + 1.
     */
    public final void showMediaList(List list) {
        mediaItems.clear();
        mediaItems.add(new TypedValue(R.mipmap.ic_history_pic));
        for (LocalMedia media : (List<LocalMedia>) list) {
            mediaItems.add(new TypedValue(media.getAvailablePath()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Confirm action of the dialog shown in onItemLongClick. The dialog argument is ignored, and
     * the picked image reaches cropImage through MediaPickAfterSettings.
     */
    public final void openGalleryPicker(Dialog dialog) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoader.getInstance())
                .forResult(new MediaPickAfterSettings(this));
    }
    /**
     * isDoubleClick drops repeated presses on the same view. Position 0 is the fixed entry, which
     * opens the gallery either directly when camera permission is held or after a confirm dialog.
     * Any other position crops its stored path.
     */
    public final void onItemLongClick(RecyclerView.ViewHolder viewHolder, int pos, String value) {
        if (AppUtils.isDoubleClick(viewHolder.itemView)) {
            return;
        }
        if (pos == 0) {
            if (PermissionHelper.getInstance().hasCamera(this)) {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageLoader.getInstance())
                        .forResult(new MediaPickAfterPermission(this));
            } else {
                SelectorDialogHelper.getInstance().showConfirmDialog(this,
                        getString(R.string.text_154),
                        String.format(getString(R.string.denmand_11), getString(R.string.app_name)),
                        getString(R.string.dialog_269),
                        this::openGalleryPicker);
            }
        } else {
            cropImage(value);
        }
    }

    /**
     * Opens the system details page for this package in a new task. It is the confirm action of
     * showSettingsDialog.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Only handles a successful UCrop.REQUEST_CROP or a UCrop error result. The cropped Uri is
     * decoded through MediaStore, then saved and recorded according to typeName. Any typeName
     * finishes the activity on success, and an IOException is rethrown unchecked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                Uri outputUri = UCrop.getOutput(data);
                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                if (typeName.equals("userAvatar")) {
                    File saveFile = FileUtils.saveImageToFilesDir(CroppingActivity.this, typeName, originalBitmap);
                    UserInfo2 userInfo2 = (UserInfo2) PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class);
                    // Starts from an empty UserInfo2 when none is stored, so the avatar path can
                    // still be saved.
                    if (userInfo2 == null) {
                        userInfo2 = new UserInfo2();
                    }
                    userInfo2.setAvatar(saveFile.toString());
                    PrefsStore.getInstance().putObject("key_app_user_info", userInfo2);
                    EventBus.getDefault().post("event_user_image_update");
                } else if (typeName.equals("diyChoosePresetsPhoto")) {
                    // On round screens the crop is turned into a circle before saving, which
                    // matches the circular overlay chosen in cropImage.
                    Bitmap bitmap = ScreenShapeHelper.isRoundScreen() ? FileUtils.toCircleBitmap(originalBitmap) : originalBitmap;
                    File saveFile = FileUtils.saveImageToFilesDir(CroppingActivity.this, typeName, bitmap);
                    PrefsStore.getInstance().put("sp_diy_dial_presets_image", saveFile.toString());
                    // Only the preset branch reports RESULT_OK to the caller. The avatar branch
                    // signals through the stored user info and the posted event string instead.
                    setResult(RESULT_OK);
                }
                finish();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                showToast(cropError.toString());
            }
        }
    }

    @Override
    public void initView() {
        // Set navigation bar color to white
        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        
        //1.设置分割
        getBinding().recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DimensionUtils.dip2px(this, 1.0F), false));
        //2.创建LayoutManager
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        //3.防止ItemChanged的时候 item会闪烁
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        // The change-animation flag is set and then the animator is removed entirely, so
        // notifyDataSetChanged redraws cells without any animation.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            getBinding().recyclerView.setItemAnimator(null);
        }
        // Read before any cell can be pressed, because cropImage and onActivityResult depend on
        // it.
        typeName = getIntent().getStringExtra("typeName");
        //4.设置适配器
        mediaItems.add(new TypedValue(R.mipmap.ic_history_pic));
        adapter = new GridAdapter(mediaItems);
        getBinding().recyclerView.setAdapter(adapter);
        // 设置适配器的长按事件
        adapter.setItemLongClickListener((viewHolder, pos, value) -> {
            onItemLongClick(viewHolder, pos, value);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1004 is handled here. On denial, Android 13 (TIRAMISU) and newer get a
        // different title and message pair, and both paths offer the app settings page.
        if (requestCode == 1004) {
            if (PermissionHelper.getInstance().allGranted(grantResults)) {
                loadMediaList();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showSettingsDialog(
                            getString(R.string.denmand_9),
                            getString(R.string.dialog_613),
                            getString(R.string.dialog_268),
                            getString(R.string.dialog_270)
                    );
                } else {
                    showSettingsDialog(
                            getString(R.string.activity_106),
                            getString(R.string.activity_107),
                            getString(R.string.dialog_268),
                            getString(R.string.dialog_270)
                    );
                }
            }
        }
    }

    private void showSettingsDialog(String title, String content, String posButtonStr, String negButtonStr) {
        PromptDialogManager.getInstance().showConfirmDialog(this,
                title, content, posButtonStr, negButtonStr, this::openAppSettings);
    }

    /**
     * Runs on every return to the activity, for example after the settings page, so a newly
     * granted access or newly added image refreshes the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        // Reload the media list once storage access is available
        if (PermissionHelper.getInstance().hasStorageAccess(this)) {
            loadMediaList();
        }
    }
    
    public void cropImage(String path) {
        Uri uri;
        // Paths beginning with "content" are parsed as content Uris, and anything else is treated
        // as a file path.
        if (path.startsWith("content")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.isDarkStatusBarBlack(true);
        options.isForbidSkipMultipleCrop(true);
        options.useSourceImageAspectRatio();
        options.setDimmedLayerColor(getColor(R.color.black4));
        options.setCircleStrokeColor(getColor(R.color.black4));
        // An avatar uses a square crop with a circular dimmed overlay.
        if (typeName.equals("userAvatar")) {
            options.withAspectRatio(1.0F, 1.0F);
            options.setCircleDimmedLayer(true);
        } else if (typeName.equals("diyChoosePresetsPhoto")) {
            DeviceInfoBean deviceInfoBean = SettingsHelper.getDeviceInfo();
            if (deviceInfoBean == null) {
                deviceInfoBean = new DeviceInfoBean();
            }
            int width = deviceInfoBean.getResolutionWidth();
            int height = deviceInfoBean.getResolutionHeight();
            
            // The preset crop follows the device resolution's aspect ratio and caps output at
            // three times that size. For example, 240x280 gives a ratio of 240:280 and a maximum
            // of 720x840.
            options.withAspectRatio(width, height);
            options.withMaxResultSize(width * 3, height * 3);
            options.setCircleDimmedLayer(ScreenShapeHelper.isRoundScreen());
        }
        options.isCropDragSmoothToCenter(true);
        options.setRootViewBackgroundColor(getColor(R.color.white));
        options.isDragCropImages(false);
        // 最终压缩格式JPEG
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.isForbidCropGifWebp(false);
        options.setToolbarTitle(getString(R.string.activity_021));
        options.setToolbarCancelDrawable(R.mipmap.ic_load_anim);
        options.setToolbarColor(getColor(R.color.white));
        // Output goes to the "image" folder under the app's external files directory as
        // "<typeName>.jpg", so each type overwrites its previous crop. The result returns to
        // onActivityResult.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalFilesDir("/image").getAbsolutePath(), typeName + ".jpg")));
        uCrop.withOptions(options);
        uCrop.start(CroppingActivity.this);
    }

}
