/*
 * Runs a camera screen that takes photos from a local shutter tap or a bus event and shows the
 * last saved one as a thumbnail. Each onResume switches the flash on and starts the preview
 * through ScannerController into previewView and coverView. Each onPause shows coverView again and
 * releases the camera. Shutter taps and the "event_photograph" event both call
 * ScannerController.init with photoCallback, whose onImageSaved loads the saved URI into
 * photoImage, while "event_close_camera" closes the screen. On destroy the screen sends
 * remotePhotography(false) through ServiceLocator and leaves the event bus.
 */
package com.talvofen.imewear.ui.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.scanner.ScanCallback2;
import app.scanner.ScannerController;
import app.util.AppUtils;
import app.util.PermissionHelper;
import app.dialog.PromptDialogManager;

import com.talvofen.base.BaseActivity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.ActivityPhotographBinding;
import com.talvofen.kernel.ServiceLocator;

import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotographActivity extends BaseActivity<ActivityPhotographBinding> implements View.OnClickListener {

    /** The torch as last set: on when the screen resumes, toggled by the flash button. */
    public boolean flashOn;

    /**
     * Shared by the shutter button and the photograph event, so both paths end with the same toast
     * and thumbnail update.
     */
    public ScanCallback2 photoCallback = new ScanCallback2() {
        @Override
        public void onError() {
            showToast(getString(R.string.enable_camera_fail));
        }

        @Override
        public void onImageSaved(Uri uri) {
            // The save can finish after the screen is gone; it then returns so no toast or image
            // load targets a destroyed activity.
            if (isDestroyed()) {
                return;
            }
            showToast(getString(R.string.take_photo_success));
            ImageLoader.getInstance().loadImage(PhotographActivity.this, uri, ((ActivityPhotographBinding)getBinding()).photoImage, R.drawable.replace);
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Paired with the unregister in onDestroy; receiveEvent only gets events while registered.
        EventBus.getDefault().register(this);

        ((ActivityPhotographBinding)getBinding()).backButton.setOnClickListener(this);
        ((ActivityPhotographBinding)getBinding()).photoImage.setOnClickListener(this);
        ((ActivityPhotographBinding)getBinding()).shutterButton.setOnClickListener(this);
        ((ActivityPhotographBinding)getBinding()).flashButton.setOnClickListener(this);
    }

    @Override
    public ActivityPhotographBinding createBinding() {
        return ActivityPhotographBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether the screen was closed by the back button or by the close
        // event.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().remotePhotography(false));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ActivityPhotographBinding)getBinding()).coverView.setVisibility(View.VISIBLE);
        ScannerController.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here turns the flash on after every return to the screen, whatever it was
        // before pausing.
        flashOn = true;
        ScannerController.getInstance().setFlashEnabled(flashOn);
        ScannerController.getInstance().startCamera(((ActivityPhotographBinding)getBinding()).coverView, ((ActivityPhotographBinding)getBinding()).previewView, this);
    }

    @Override
    public void onClick(View v2) {
        // Taps on the same view within 1500 ms are dropped, so a second shutter tap in that window
        // does not call init again.
        if (AppUtils.isDoubleClickWithin(v2, 1500)) {
            return;
        }
        if (((ActivityPhotographBinding)getBinding()).backButton.equals(v2)) {
            finish();
        } else if (((ActivityPhotographBinding)getBinding()).photoImage.equals(v2)) {
            // Opens the gallery straight away only when requestStoragePermissions returns true;
            // otherwise the answer arrives in onRequestPermissionsResult.
            if (PermissionHelper.getInstance().requestStoragePermissions(this)) {
                openGallery();
            }
        } else if (((ActivityPhotographBinding)getBinding()).shutterButton.equals(v2)) {
            ScannerController.getInstance().init(this, photoCallback);
        } else if (((ActivityPhotographBinding)getBinding()).flashButton.equals(v2)) {
            // The preview is started again after each change, in the same order as onResume: flash
            // flag first, then startCamera.
            flashOn = !flashOn;
            ScannerController.getInstance().setFlashEnabled(flashOn);
            ScannerController.getInstance().startCamera(((ActivityPhotographBinding)getBinding()).coverView, ((ActivityPhotographBinding)getBinding()).previewView, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1004 is handled; a denial shows a prompt whose confirm button opens
        // the app's settings page.
        if (requestCode == 1004) {
            if (PermissionHelper.getInstance().allGranted(grantResults)) {
                openGallery();
            } else {
                // Below Android 13 (TIRAMISU) the wording covers reading storage; from 13 on it
                // covers pictures.
                showPermissionRationale(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? getString(R.string.permission_readstore) : getString(R.string.permission_picture),
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? getString(R.string.permission_readstore_msg) : getString(R.string.permission_picture_msg),
                    getString(R.string.goto_setting), getString(R.string.cancel));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg) {
        if (TextUtils.equals("event_photograph", msg)) {
            ScannerController.getInstance().init(this, photoCallback);
        } else if (TextUtils.equals("event_close_camera", msg)) {
            finish();
        }
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // ACTION_PICK on the external images URI, limited to image types; startActivity is used,
        // so no picked result comes back to this screen.
        intent.setType("image/*");
        startActivity(intent);
    }

    private void showPermissionRationale(String titleMessage, String rationaleMessage, String okButton, String cancelButton) {
        PromptDialogManager.getInstance().showConfirmDialog(this,
                titleMessage, rationaleMessage,
                okButton, cancelButton,
                () -> this.openAppSettings());
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
