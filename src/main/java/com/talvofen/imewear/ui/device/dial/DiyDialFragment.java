/*
 * Lets the user design a custom watch face: a draggable element block over a preview image, a top
 * and a bottom element type, a text and icon color, and optionally a cropped background photo,
 * then sends the result to the watch. The edits collect in diyBgParams, topElementIndex,
 * bottomElementIndex and previewColor, and the static installState blocks clicks while a transfer
 * runs. Saving goes through saveDial, then either uploadDialBackground and onDialBgResult or
 * straight to uiHandler message 4, then applyDialSettings and BigFileTransfer. Transfer callbacks
 * post numbered messages to uiHandler, which does the UI work on the main looper.
 */
package com.talvofen.imewear.ui.device.dial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.dialog.ConnectionChecker;
import app.dialog.FormatUtils;
import app.dialog.PromptDialogManager;

import app.device.DeviceState;
import app.device.DialBackgroundMode;

import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.FragmentDiyDialBinding;
import com.talvofen.imewear.dialog.PromptDialog;
import com.talvofen.imewear.dialog.SelectorDialog;
import com.talvofen.imewear.ui.device.dial.viewmodel.DiyDialBgViewModel;
import com.talvofen.imewear.ui.tool.CroppingActivity;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory;
import com.talvofen.protocol.model.DeviceDialBean;
import com.talvofen.protocol.model.DeviceInfoBean;
import com.talvofen.protocol.model.DiyDialBean;
import com.talvofen.request.BaseResponse;
import com.talvofen.view.dialog.ProgressDialog;
import com.talvofen.view.looview.LoopView;
import com.ricky.color_picker.ui.ColorWheelPickerView;

import image.ImageLoader;

import app.listener.DeviceStatusListener;

import app.model.DialBgParams;

import picker.ColorPickListener;

import app.convert.ToastUtils;

import app.transfer.BigFileTransfer;

import app.util.AppUtils;
import app.util.ByteUtils;
import app.util.DateUtils;
import app.util.FileUtils;
import util.HexUtils;
import app.util.LogUtils;
import app.util.PrefsStore;
import app.util.ScreenResolutions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义dial
 */
public class DiyDialFragment extends BaseFragment<FragmentDiyDialBinding> implements View.OnTouchListener {

    /**
     * Fragment-scoped view model that turns the chosen photo into a device background; its
     * resultLiveData is handled by onDialBgResult.
     */
    public DiyDialBgViewModel diyBgViewModel;
    /**
     * Lower bound, in device pixels, for the element position sent to the watch; resetDial also
     * uses this pair as the default position.
     */
    public int minWidth = 20;
    public int minHeight = 20;
    /**
     * These codes double as indices into elementNames (none, date, sleep, rate, step), so a picker
     * index is stored as an element code unchanged; elementOther has no label in that list.
     */
    public final int elementNone = 0;
    public final int elementDate = 1;
    public final int elementSleep = 2;//睡眠
    public final int elementBpm = 3;//每分钟心率 次数（bpm）
    public final int elementSteps = 4;//步数
    public final int elementOther = 5;
    /**
     * Current element codes for the two slots; they are copied into diyBgParams only when
     * applyDialSettings runs.
     */
    public int topElementIndex = 1;
    public int bottomElementIndex = 4;
    /**
     * Last color given to setPreviewColor; applyDialSettings passes it through
     * FormatUtils.unpackDate before storing it in diyBgParams.
     */
    public int previewColor;
    /**
     * Device screen size from ScreenResolutions, used to scale the preview and the dragged
     * position; stays 0 if loadDiyDial never finds a resolution.
     */
    public int bgWidth = 0;
    public int bgHeight = 0;
    /**
     * Shared by the element picker and the color picker; each one inflates a new view into it
     * before building its dialog.
     */
    public View dialogView;
    public LoopView loopView;
    public SelectorDialog selectorDialog;
    public DiyDialBean diyDialBean;
    public DeviceInfoBean deviceInfo;
    public ActivityResultLauncher activityResultLauncher;
    public DeviceStatusListener deviceStatusListener;
    public View progressView;


    /**
     * Raw screen position of the last touch event; onTouch updates it on every move so each offset
     * covers only the latest step.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Bounds of the dragged element inside relativeLayout2, computed and clamped in onTouch.
     */
    public int dialLeft;
    public int dialTop;
    public int dialRight;
    public int dialBottom;
    /**
     * Static, so it outlives a single fragment instance; initData sets it back to NONE on each
     * start.
     */
    public static InstallState installState = InstallState.NONE;
    public ProgressDialog progressDialog;
    /**
     * Percentage shown by showProgress; written by updateProgress.
     */
    public int progress;

    public List elementNames;

    /**
     * Carries position, element codes, color and mode to the transfer; besides DialBackgroundMode
     * codes, the raw modes 1 (after a crop) and 2 (after a reset) are written into it directly.
     */
    public DialBgParams diyBgParams = new DialBgParams();//dial修改所需参数
    public DeviceViewModel deviceViewModel;

    @Override
    public FragmentDiyDialBinding createBinding() {
        // Inflates the view binding that getBinding returns throughout this fragment.
        return FragmentDiyDialBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Missing device or DIY info is replaced with empty beans so the reads below do not meet
        // null.
        deviceInfo = SettingsHelper.getDeviceInfo();
        if (deviceInfo == null) deviceInfo = new DeviceInfoBean();
        diyDialBean = SettingsHelper.getDiyDialInfo();
        if (diyDialBean == null) {
            LogUtils.logWarning("还未读取到Diy信息");
            diyDialBean = new DiyDialBean();
        }
        // The element position is packed in four bytes: bytes 0 and 1 combine into x, bytes 2 and
        // 3 into y, both in device pixels, so the array needs at least four bytes.
        byte[] diyElementLocation = diyDialBean.getDiyElement();
        int x = HexUtils.combineBytes(diyElementLocation[0], diyElementLocation[1]);
        int y = HexUtils.combineBytes(diyElementLocation[2], diyElementLocation[3]);
        loadDiyDial(x, y);

        // A saved path means a background was installed before and is shown from disk; with no
        // path the dial image is requested from the device view model instead.
        String imagePath = (String) PrefsStore.getInstance().get("sp_diy_dial_image", "");
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().loadImage(requireActivity(), imagePath, getBinding().imageView, R.mipmap.default_placeholder_square, deviceInfo.getScreenShape());
        } else {
            sendDiyDialCode();
        }
    }


    /**
     * 发送code给应用层
     */
    public void sendDiyDialCode() {
        // Spaces from the hex formatting are removed; an empty code means there is nothing to
        // request, so the method returns without calling the view model.
        String codeHex = HexUtils.bytesToHex(diyDialBean.getDiyDialCode()).replace(" ", "");
        if (codeHex.isEmpty()) return;
        // Asks the device view model for the image of this dial code; showDialImage displays
        // whatever path weatherResult then delivers.
        deviceViewModel.setAlias(FileUtils.getImageDir(getActivity()), codeHex);
    }

    @Override
    public void initListener() {
        // Both observers use the fragment as lifecycle owner, so updates stop when it is
        // destroyed.
        deviceViewModel.weatherResult.observe(this, response -> showDialImage(response));
        diyBgViewModel.resultLiveData.observe(this, dialBackground -> onDialBgResult(dialBackground));
    }

    @Override
    public void initData() {
        // installState is static, so a value left over from an earlier instance is cleared here.
        installState = InstallState.NONE;
        diyBgViewModel = new ViewModelProvider(this).get(DiyDialBgViewModel.class);
        // deviceViewModel is scoped to the activity through the factory, while diyBgViewModel is
        // scoped to this fragment only.
        deviceViewModel = new ViewModelProvider(requireActivity(), new DeviceDialViewModelByFactory()).get(DeviceViewModel.class);
        // The launcher is registered during setup, as AndroidX requires before the fragment
        // starts; the crop result goes to onCropResult.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCropResult(result));

        // Touches on the element block drive the drag handled in onTouch.
        getBinding().includeDiyElement.elementLayout.setOnTouchListener(this);
        // Every button and color option goes through onClick, which ignores clicks while an
        // install is running.
        getBinding().button3.setOnClickListener(v -> onClick(v));
        getBinding().button2.setOnClickListener(v -> onClick(v));
        getBinding().constraintLayout3.setOnClickListener(v -> onClick(v));
        getBinding().constraintLayout2.setOnClickListener(v -> onClick(v));
        getBinding().radioButton9.setOnClickListener(v -> onClick(v));
        getBinding().radioButton1.setOnClickListener(v -> onClick(v));
        getBinding().radioButton8.setOnClickListener(v -> onClick(v));
        getBinding().radioButton6.setOnClickListener(v -> onClick(v));
        getBinding().radioButton5.setOnClickListener(v -> onClick(v));
        getBinding().radioButton7.setOnClickListener(v -> onClick(v));
        getBinding().radioButton2.setOnClickListener(v -> onClick(v));
        getBinding().radioButton3.setOnClickListener(v -> onClick(v));
        getBinding().radioButton10.setOnClickListener(v -> onClick(v));
        getBinding().radioButton4.setOnClickListener(v -> onClick(v));
        getBinding().button1.setOnClickListener(v -> onClick(v));


        // Status callbacks from BigFileTransfer; each path that touches the UI posts to uiHandler,
        // which runs on the main looper.
        deviceStatusListener = new DeviceStatusListener() {
            @Override
            public void onStateChanged(int deviceStatus) {
                LogUtils.logDebug("自定义DIY", "deviceStatus: type = " + deviceStatus);
                // Only the NONE, LOW_BATTERY and PLAY states allow sending the dial; any other
                // state is reported as a failure.
                if (deviceStatus == DeviceState.NONE.getCode() ||
                        deviceStatus == DeviceState.LOW_BATTERY.getCode() ||
                        deviceStatus == DeviceState.PLAY.getCode()) {
                    LogUtils.logDebug("自定义DIY", "deviceStatus: 开始发送数据");
                    BigFileTransfer.getInstance(getContext()).startDiyDial(diyBgParams);
                } else {
                    // The tip stays empty for any state other than charging or call, so the
                    // failure dialog then shows no reason.
                    String tip = "";
                    if (deviceStatus == DeviceState.STATE_CHARGE.getCode()) {
                        tip = getString(R.string.device_incharge);
                    } else if (deviceStatus == DeviceState.CALL.getCode()) {
                        tip = getString(R.string.device_call);
                    }
                    Message main = new Message();
                    main.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("errMsg", tip);
                    main.setData(bundle);
                    // Dropping a pending message 2 before posting keeps only the latest failure,
                    // shown one second later.
                    uiHandler.removeMessages(2);
                    uiHandler.sendMessageDelayed(main, 1000);
                }
            }

            @Override
            public void onFailed() {
                // Same delayed message 2 as a refused state, but always with the generic dial
                // failure text.
                Message main = new Message();
                main.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("errMsg", getString(R.string.dial_fail_msg));
                main.setData(bundle);
                uiHandler.removeMessages(2);
                uiHandler.sendMessageDelayed(main, 1000);
            }

            @Override
            public void onDisconnected() {
                // Losing the watch posts message 1 after one second, which fails the install,
                // resets the dial and re-requests the device image.
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onProgress(double percentage) {
                // The fractional part of the percentage is dropped.
                updateProgress((int) percentage);
            }

            @Override
            public void onFinish() {
                // Message 5 marks the install complete and saves the background locally.
                uiHandler.sendEmptyMessage(5);
            }

        };

        // The order must match the element codes elementNone to elementSteps, since picker indices
        // are used as codes and loadDiyDial looks up labels by code.
        elementNames = new ArrayList<>();
        elementNames.add(getString(R.string.none));
        elementNames.add(getString(R.string.date));
        elementNames.add(getString(R.string.sleep));
        elementNames.add(getString(R.string.rate));
        elementNames.add(getString(R.string.step));
    }

    /**
     * Bound to the main looper so callbacks from any thread can update views by posting a message
     * number here.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 refreshes the progress dialog while installing; in any other state it
                // only closes the dialog.
                case 0:
                    if (installState == InstallState.INSTALLING) {
                        showProgressOf(DiyDialFragment.this);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                // Message 1 fails the install, asks again for the dial image, restores the default
                // layout and shows the device_no_auth text.
                case 1:
                    installState = InstallState.INSTALL_FIAL;
                    if (progressDialog != null) progressDialog.dismiss();
                    sendDiyDialCode();
                    resetDialFor(DiyDialFragment.this);
                    showInstallFailureFor(DiyDialFragment.this, getString(R.string.device_no_auth));
                    break;
                // Message 2 fails the install with the reason carried in the errMsg extra.
                case 2:
                    Bundle bundle = msg.getData();
                    installState = InstallState.INSTALL_FIAL;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = bundle.getString("errMsg");
                    showInstallFailureFor(DiyDialFragment.this, errMsg);
                    break;
                // Message 3 queues message 4 and resets the progress to 0.
                case 3:
                    getUiHandler(DiyDialFragment.this).sendEmptyMessage(4);
                    setProgressOf(DiyDialFragment.this, 0);
                    break;
                // Message 4 sends the current settings, either with or without a background
                // transfer.
                case 4:
                    applySettings(DiyDialFragment.this);
                    break;
                // Message 5 re-enables both buttons and switches the mode to DIAL_BG_NO_UPDATE, so
                // a later save without a new photo does not resend the background.
                case 5:
                    installState = InstallState.INSTALL_COMPLETE;
                    getProgressDialog(DiyDialFragment.this).dismiss();
                    ((FragmentDiyDialBinding) getBinding(DiyDialFragment.this)).button1.setEnabled(true);
                    ((FragmentDiyDialBinding) getBindingAlias(DiyDialFragment.this)).button3.setEnabled(true);
                    getBgParams(DiyDialFragment.this).setMode(DialBackgroundMode.DIAL_BG_NO_UPDATE.getCode());
                    showToast(getString(R.string.dial_apply_success));
                    // The cropped image is copied into the files directory as diyChoosePhoto and
                    // its path kept, so initView shows it on the next visit.
                    Bitmap bitmap = BitmapFactory.decodeFile((String) PrefsStore.getInstance().get("sp_diy_dial_presets_image", ""));
                    File file = FileUtils.saveImageToFilesDir(requireContext(), "diyChoosePhoto", bitmap);
                    PrefsStore.getInstance().put("sp_diy_dial_image", file.getPath());
                    break;
            }
        }
    };

    /**
     * These static helpers forward to the instance and let the handler reach fields and private
     * methods; the two binding getters return ViewBinding, so callers cast.
     */
    public static ViewBinding getBinding(DiyDialFragment diyDialFragment) {
        return diyDialFragment.getBinding();
    }

    public static void showInstallFailureFor(DiyDialFragment fragment, String errMsg) {
        fragment.showInstallFailure(errMsg);
    }

    public static ViewBinding getBindingAlias(DiyDialFragment diyDialFragment) {
        return diyDialFragment.getBinding();
    }

    public static void resetDialFor(DiyDialFragment fragment) {
        fragment.resetDial();
    }

    public static DialBgParams getBgParams(DiyDialFragment diyDialFragment) {
        return diyDialFragment.diyBgParams;
    }

    public static Handler getUiHandler(DiyDialFragment diyDialFragment) {
        return diyDialFragment.uiHandler;
    }

    public static ProgressDialog getProgressDialog(DiyDialFragment diyDialFragment) {
        return diyDialFragment.progressDialog;
    }

    public static void showProgressOf(DiyDialFragment diyDialFragment) {
        diyDialFragment.showProgress();
    }

    public static void setProgressOf(DiyDialFragment diyDialFragment, int i) {
        diyDialFragment.updateProgress(i);
    }

    public static void applySettings(DiyDialFragment fragment) {
        fragment.applyDialSettings();
    }

    private void applyDialSettings() {
        // The color, then both element codes, are written here, just before sending, so the latest
        // preview choices are used.
        diyBgParams.setColor((int) FormatUtils.unpackDate(previewColor));
        diyBgParams.setTopElement(topElementIndex);
        diyBgParams.setBottomElement(bottomElementIndex);
        // In update mode a new background is ready: buttons are disabled, the state becomes
        // INSTALLING and the transfer starts with the status listener, whose onStateChanged sends
        // the dial only when the watch is idle.
        if (diyBgParams.getMode() == DialBackgroundMode.UPDATE_DIAL_BG.getCode()) {
            //"正传输数据"
            getBinding().button1.setEnabled(false);
            getBinding().button3.setEnabled(false);
            installState = InstallState.INSTALLING;
            BigFileTransfer.getInstance(getContext()).start(deviceStatusListener);
            // With installState already INSTALLING, this post makes message 0 open the progress
            // dialog at 0%.
            updateProgress(0);
        } else {
            //马上传输数据
            showToast(getString(R.string.device_prepare_view));
            BigFileTransfer.getInstance(getContext()).startDiyDial(diyBgParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the transfer so its status listener no longer calls back into this fragment.
        BigFileTransfer.getInstance(getContext()).release();
        // Pending messages are removed so no delayed failure or progress message reaches a
        // destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void resetInstallState() {
        // Runs when the user confirms the failure dialog; it unlocks onClick and both buttons.
        installState = InstallState.INSTALL_FIAL;
        getBinding().button1.setEnabled(true);
        getBinding().button3.setEnabled(true);
    }

    private void updateProgress(int value) {
        // The value is stored first, then message 0 redraws it on the main looper, so this can be
        // called from any thread.
        progress = value;
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * 处理表盘背景
     */
    private void uploadDialBackground() {
        // The view model gets the cropped photo path, the device platform, the target size bgWidth
        // by bgHeight, the dial info and the current params; its answer arrives in onDialBgResult.
        DeviceDialBean deviceDialBean = SettingsHelper.getDeviceDialInfo();
        String file = (String) PrefsStore.getInstance().get("sp_diy_dial_presets_image", "");
        diyBgViewModel.processDialBackground(getContext(),
                deviceInfo.getDevicePlatform(), file, 0, bgWidth, bgHeight, deviceDialBean, diyBgParams);
    }

    /**
     * 显示加载圈
     */
    private void showProgress() {
        try {
            // A new dialog is created only when none is showing; otherwise the views of the
            // existing progressView are updated in place.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressView = getLayoutInflater().inflate(R.layout.dialog_progress_circular, null);
                progressDialog = new ProgressDialog(requireActivity());
                progressDialog.setCustomView(progressView);
                progressDialog.show();
            }

            TextView titleProgress = progressView.findViewById(R.id.textView10);
            TextView progressTip = progressView.findViewById(R.id.tv_progress_tip);
            TextView progressText = progressView.findViewById(R.id.arc_progress_text);
            titleProgress.setText(getString(R.string.dial_install));
            progressTip.setText(getString(R.string.dial_install_tip));
            ProgressBar progressWheel = progressView.findViewById(R.id.progressWheel);
            // For example a progress of 42 sets the bar to 42 and the text to "42%".
            progressWheel.setProgress(progress);
            progressText.setText(progress + "%");
        } catch (Exception e) {
            // Any failure while building or updating the dialog releases the file transfer.
            BigFileTransfer.getInstance(getContext()).release();
        }

    }

    private void onClick(View v) {
        // While installing, every click is ignored so the settings cannot change during a
        // transfer.
        if (installState == InstallState.INSTALLING) {
            return;
        }
        if (AppUtils.isDoubleClick(v)) {
            return;
        }
        // The reset needs a network; it requests the dial image again and restores the default
        // layout and color.
        if (v.equals(getBinding().button3)) {

            boolean network = ConnectionChecker.checkNetworkOrLog(getString(R.string.tip_6));
            if (!network) return;
            //重置
            sendDiyDialCode();
            resetDial();
        } else if (v.equals(getBinding().button2)) {
            // The cropper is told which image to produce by typeName; its result is handled in
            // onCropResult.
            Intent intent = new Intent(requireActivity(), CroppingActivity.class);
            intent.putExtra("typeName", "diyChoosePresetsPhoto");
            activityResultLauncher.launch(intent);
        } else if (v.equals(getBinding().constraintLayout3)) {
            showElementPicker(elementNames, topElementIndex, true);
        } else if (v.equals(getBinding().constraintLayout2)) {
            showElementPicker(elementNames, bottomElementIndex, false);
        } else if (v.equals(getBinding().button1)) {//保存
            saveDial();
        } else if (v.equals(getBinding().radioButton9) || v.equals(getBinding().radioButton1) || v.equals(getBinding().radioButton8) || v.equals(getBinding().radioButton6) ||
                v.equals(getBinding().radioButton5) || v.equals(getBinding().radioButton7) || v.equals(getBinding().radioButton2) || v.equals(getBinding().radioButton3) ||
                v.equals(getBinding().radioButton10) || v.equals(getBinding().radioButton4)) {
            //颜色
            onColorPresetClick(v);
        }
    }

    /**
     * 保存
     */
    private void saveDial() {
        // Two equal non-empty elements are refused, e.g. top 4 and bottom 4 shows dial_tip_3,
        // while top 0 and bottom 0 passes.
        if (topElementIndex != 0) {//移除空元素判断
            if (topElementIndex == bottomElementIndex) {
                showToast(getString(R.string.dial_tip_3));
                return;
            }
        }
        boolean network = ConnectionChecker.checkNetworkOrLog(getString(R.string.tip_6));
        if (!network) return;
        // Going back to the default background forgets the saved image, so initView requests the
        // device image next time.
        if (diyBgParams.getMode() == DialBackgroundMode.DEFAULT_DIAL_BG.getCode()) {//默认背景
            PrefsStore.getInstance().remove2("sp_diy_dial_image");
        }
        // Only update mode needs the photo processed first; every other mode sends the settings
        // directly through message 4.
        if (diyBgParams.getMode() == DialBackgroundMode.UPDATE_DIAL_BG.getCode()) {
            uploadDialBackground();
        } else {
            uiHandler.sendEmptyMessage(4);
        }
    }

    /**
     * 重置表盘
     */
    private void resetDial() {
        // Moves the element to (minWidth, minHeight), i.e. (20, 20); loadDiyDial also reloads the
        // element codes from diyDialBean, so the defaults below must be set after it.
        loadDiyDial(minWidth, minHeight);
        diyBgParams.setX(minWidth);
        diyBgParams.setY(minHeight);
        // Raw mode 2 is stored directly.
        diyBgParams.setMode(2);

        // Defaults put steps at the top and the date at the bottom, with labels taken from
        // elementNames by the same codes.
        topElementIndex = 4;//步数
        bottomElementIndex = 1;//日期
        diyBgParams.setTopElement(4);
        diyBgParams.setBottomElement(bottomElementIndex);
        getBinding().textView3.setText((CharSequence) elementNames.get(topElementIndex));
        getBinding().textView1.setText((CharSequence) elementNames.get(bottomElementIndex));

        // The default color option is checked by hand, as setPreviewColor does not touch the radio
        // buttons.
        getBinding().radioButton9.setChecked(true);
        setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onTertiaryFixed));
    }

    /**
     * dial元素
     *
     * @param data       数据
     * @param firstIndex 第一个item位置
     * @param isTopElem  顶部元素
     */
    private void showElementPicker(List data, int firstIndex, boolean isTopElem) {
        // A new loop view is built on every call, but the dialog is only created when none is
        // showing.
        showLoopPicker(data, firstIndex);
        if (selectorDialog == null || !selectorDialog.isShowing()) {
            selectorDialog =
                    new SelectorDialog.Builder(requireActivity())
                            .setCustomView(dialogView)
                            .setConfirmListener(dialog -> onElementSelected(data, isTopElem, dialog))
                            .setCancelListener(d->{onDialCancel(d);})
                            .create();
            if (isTopElem) {
                selectorDialog.setTitle(getString(R.string.tile_element));
            } else {
                selectorDialog.setTitle(getString(R.string.subtile_element));
            }
            selectorDialog.show();
        }
    }

    /**
     * 显示循环选择器视图
     *
     * @param list         数据集
     * @param currentIndex 初始化item位置
     */
    private void showLoopPicker(List list, int currentIndex) {
        dialogView = getLayoutInflater().inflate(R.layout.dialog_selector, null);
        loopView = dialogView.findViewById(R.id.LoopView);
        loopView.setItems(list);
        // The wheel starts at position 0 and is then moved to the slot's current code.
        loopView.setInitPosition(0);
        loopView.setCurrentPosition(currentIndex);
        loopView.setDividerColor(Color.TRANSPARENT);
        loopView.refresh();
    }

    /**
     * 更新元素预览
     *
     * @param itemIndex 选择器 item position
     * @param isTop     是否顶部
     */
    private void updateElementPreview(int itemIndex, boolean isTop) {
        // Code 0 hides the slot with INVISIBLE, which keeps its space in the layout.
        if (isTop) {
            getBinding().includeDiyElement.topLayout.setVisibility(itemIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            getBinding().includeDiyElement.bottomLayout.setVisibility(itemIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        }

        // The icon is shown first and hidden again below for sleep and date, so each call starts
        // from a known state.
        if (isTop) {
            getBinding().includeDiyElement.topIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeDiyElement.bottomIcon.setVisibility(View.VISIBLE);
        }
        if (itemIndex == elementSleep) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setVisibility(View.GONE);
            } else {
                getBinding().includeDiyElement.bottomIcon.setVisibility(View.GONE);
            }
        }
        // Only the date shows a weekday line; every other code hides it.
        if (itemIndex == elementDate) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setVisibility(View.GONE);
                getBinding().includeDiyElement.topWeekText.setVisibility(View.VISIBLE);
            } else {
                getBinding().includeDiyElement.bottomIcon.setVisibility(View.GONE);
                getBinding().includeDiyElement.bottomWeekText.setVisibility(View.VISIBLE);
            }
        } else {
            if (isTop) {
                getBinding().includeDiyElement.topWeekText.setVisibility(View.GONE);
            } else {
                getBinding().includeDiyElement.bottomWeekText.setVisibility(View.GONE);
            }
        }
        //更新代表字母
        if (itemIndex == elementSteps) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setImageResource(R.mipmap.ic_steps_small);
                getBinding().includeDiyElement.topValueText.setText("00");
            } else {
                getBinding().includeDiyElement.bottomIcon.setImageResource(R.mipmap.ic_steps_small);
                getBinding().includeDiyElement.bottomValueText.setText("00");
            }
        } else if (itemIndex == elementBpm) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setImageResource(R.mipmap.ic_heart_rate_small);
                getBinding().includeDiyElement.topValueText.setText("BPM");
            } else {
                getBinding().includeDiyElement.bottomIcon.setImageResource(R.mipmap.ic_heart_rate_small);
                getBinding().includeDiyElement.bottomValueText.setText("BPM");
            }
        } else if (itemIndex == elementSleep) {
            if (isTop) {
                getBinding().includeDiyElement.topValueText.setText("zzZ00H00M");
            } else {
                getBinding().includeDiyElement.bottomValueText.setText("zzZ00H00M");
            }
        } else if (itemIndex == elementDate) {
            String date = DateUtils.formatTimestamp(System.currentTimeMillis(), "MMdd");
            if (isTop) {
                getBinding().includeDiyElement.topValueText.setText(date);
                getBinding().includeDiyElement.topWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
            } else {
                getBinding().includeDiyElement.bottomValueText.setText(date);
                getBinding().includeDiyElement.bottomWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
            }
        }

    }

    /**
     * 选择元素，更新预览
     */
    private void onElementSelected(List data, boolean topSlot, Dialog dialog) {
        // The selected position is both the label index and the element code stored for the slot.
        int idx = loopView.getSelectedItem();
        String selectedLabel = (String) data.get(idx);

        if (topSlot) {
            getBinding().textView3.setText(selectedLabel);
            topElementIndex = idx;
        } else {
            getBinding().textView1.setText(selectedLabel);
            bottomElementIndex = idx;
        }

        // Only the chosen slot is redrawn; the color stays as it was.
        updateElementPreview(idx, topSlot);
    }

    private static void onDialCancel(Dialog dialog) {

    }

    /**
     * 选择预设颜色
     */
    private void onColorPresetClick(View v) {
        // Each preset color option sets its color; only the heptacolor option opens the color
        // wheel picker instead.
        int id = v.getId();
        if (id == R.id.white_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onTertiaryFixed));
        } else if (id == R.id.black_rb) {
            // Black is given as a literal color rather than a resource.
            setPreviewColor(Color.parseColor("#080808"));
        } else if (id == R.id.red_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_light_inversePrimary));
        } else if (id == R.id.pick_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_light_onPrimary));
        } else if (id == R.id.orange_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_secondary));
        } else if (id == R.id.purple_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_primary));
        } else if (id == R.id.blue_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_outlineVariant));
        } else if (id == R.id.green_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_primaryContainer));
        } else if (id == R.id.yellow_rb) {
            setPreviewColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onSecondaryFixed));
        } else if (id == R.id.heptacolor_rb) {
            showColorPicker();
        }
    }

    private void showColorPicker() {
        dialogView = getLayoutInflater().inflate(R.layout.dialog_custom_color, null);
        // A one-element array lets the listener below replace the chosen color while the local
        // stays effectively final.
        final int[] selectedColor = {ContextCompat.getColor(requireContext(), 2131100330)};
        View colorPreview = dialogView.findViewById(R.id.widgetDemo);
        ColorWheelPickerView colorWheelPickerView = dialogView.findViewById(R.id.colorWheelWithWidgetDemo);

        // 配置选择器
        colorWheelPickerView.setHasScaleMirror(true);
        // The wheel shows a scaled mirror of radius 20 around the touch point.
        colorWheelPickerView.setMirrorRadius(20);
        colorPreview.setBackgroundColor(selectedColor[0]);
        // 设置选择监听器
        colorWheelPickerView.setOnColorSelectedListener(new ColorPickListener() {
            @Override
            public void onColorSelected(int pickedColor) {
                // Each pick only updates the preview swatch; the dial color changes on confirm.
                selectedColor[0] = pickedColor;
                colorPreview.setBackgroundColor(pickedColor);
            }

            @Override
            public void onColorChanging(int i) {

            }
        });
        // As with the element picker, the dialog is built only when none is showing; there is no
        // cancel listener.
        if (selectorDialog == null || !selectorDialog.isShowing()) {
            selectorDialog = new SelectorDialog.Builder(requireActivity()).setCustomView(dialogView)
                    .setConfirmListener(dialog -> {
                        onColorPicked(selectedColor, dialog);
                    })
                    .create();
            selectorDialog.show();
        }

    }

    /**
     * 颜色选择器
     */
    private void onColorPicked(int[] selectedColor, Dialog dialog) {
        // Applies the last color picked on the wheel, or the starting color if none was picked.
        setPreviewColor(selectedColor[0]);
    }

    @SuppressLint("SetTextI18n")
    private void setPreviewColor(int color) {
        // Both slots are redrawn first so their visibility and texts are correct before the color
        // is applied.
        previewColor = color;
        updateElementPreview(topElementIndex, true);
        updateElementPreview(bottomElementIndex, false);
        // SRC_IN keeps each icon's shape and replaces its pixels with the chosen color.
        getBinding().includeDiyElement.topIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        getBinding().includeDiyElement.bottomIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        getBinding().includeDiyElement.timeText.setTextColor(color);
        getBinding().includeDiyElement.topWeekText.setTextColor(color);
        getBinding().includeDiyElement.bottomWeekText.setTextColor(color);
        getBinding().includeDiyElement.topValueText.setTextColor(color);
        getBinding().includeDiyElement.bottomValueText.setTextColor(color);
        // The clock and weekday samples use the current time, e.g. "09:05".
        getBinding().includeDiyElement.timeText.setText(DateUtils.formatTimestamp(System.currentTimeMillis(), "HH:mm"));
        getBinding().includeDiyElement.topWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
        getBinding().includeDiyElement.bottomWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
    }

    /**
     * 修改dial
     *
     * @param topElement    元素X坐标
     * @param bottomElement 元素Y坐标
     */
    @SuppressLint("ClickableViewAccessibility")
    private void loadDiyDial(int topElement, int bottomElement) {

        // The parameters are the element position in device pixels; the element codes are always
        // reloaded from diyDialBean, replacing the current ones.
        topElementIndex = diyDialBean.getNumTopElement();
        bottomElementIndex = diyDialBean.getNumBottomElement();
        getBinding().textView3.setText((CharSequence) elementNames.get(diyDialBean.getNumTopElement()));
        getBinding().textView1.setText((CharSequence) elementNames.get(diyDialBean.getNumBottomElement()));
        int[] resolution = ScreenResolutions.getScreenResolution(deviceInfo.getResolution());
        // Without a known resolution the method stops here, leaving position, placeholder and
        // color as they were.
        if (resolution == null) {
            //未找到
            ToastUtils.showToast(requireContext(), getString(R.string.un_find_device_resolution));
            return;
        }
        bgWidth = resolution[0];
        bgHeight = resolution[1];

        ViewGroup.LayoutParams scaledParams = getBinding().relativeLayout2.getLayoutParams();
        int containerWidth = scaledParams.width;
        int containerHeight = scaledParams.height;
        // Device pixels are scaled to the preview container, e.g. x 120 on a 240-pixel-wide screen
        // in a 200-pixel container gives 100.
        float elementX = (float) topElement / bgWidth * containerWidth;
        float elementY = (float) bottomElement / bgHeight * containerHeight;
        diyBgParams.setX(topElement);
        diyBgParams.setY(bottomElement);

        ViewGroup.MarginLayoutParams elementParams = (ViewGroup.MarginLayoutParams) getBinding().includeDiyElement.elementLayout.getLayoutParams();
        if (FormatUtils.isRtl(requireContext())) {
            // Preview offsets under 49 are snapped to 0; in right-to-left layouts the x offset
            // becomes a right margin.
            int right = (int) (elementX < 49f ? 0f : elementX);
            elementParams.setMargins(0, (int) (elementY < 49f ? 0f : elementY), right, 0);
        } else {
            elementParams.setMargins((int) (elementX < 49f ? 0f : elementX), (int) (elementY < 49f ? 0f : elementY), 0, 0);
        }
        getBinding().includeDiyElement.elementLayout.setLayoutParams(elementParams);
        getBinding().includeDiyElement.elementLayout.requestLayout();

        // The placeholder is scaled to the device resolution so the preview has the watch's
        // proportions.
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_placeholder_square);
        Bitmap bitmap = Bitmap.createScaledBitmap(defaultBitmap, bgWidth, bgHeight, true);
        getBinding().imageView.setImageBitmap(bitmap);

        // The stored element color is converted with packDate before it is applied, while the
        // preset check uses the unconverted value.
        int preDialColor = ByteUtils.toColorInt(diyDialBean.getElementColors());
        applyColor(FormatUtils.packDate(preDialColor));
        checkColorOption(preDialColor);
        LogUtils.logDebug("读取颜色：" + preDialColor);
    }

    private void applyColor(int color) {
        // Only the red, green and blue bytes are kept, and Color.rgb makes the result opaque, e.g.
        // 0x80FF8000 gives 0xFFFF8000.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        int complementaryColor = Color.rgb(r, g, b);
        setPreviewColor(complementaryColor);
    }

    /**
     * 检查当前显示的时预设颜色 选择哪个预设颜色
     */
    private void checkColorOption(int color) {
        // Only the low 16 bits of the color are compared with each preset; the first match is
        // checked, and no match checks radioButton4.
        if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_onTertiaryFixed)) == (color & 0xffffL)) {
            getBinding().radioButton9.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.color_080808)) == (color & 0xffffL)) {
            getBinding().radioButton1.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_light_inversePrimary)) == (color & 0xffffL)) {
            getBinding().radioButton8.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_light_onPrimary)) == (color & 0xffffL)) {
            getBinding().radioButton6.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_secondary)) == (color & 0xffffL)) {
            getBinding().radioButton5.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_primary)) == (color & 0xffffL)) {
            getBinding().radioButton7.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_outlineVariant)) == (color & 0xffffL)) {
            getBinding().radioButton2.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_primaryContainer)) == (color & 0xffffL)) {
            getBinding().radioButton3.setChecked(true);
        } else if (FormatUtils.unpackDate(ContextCompat.getColor(requireContext(), R.color.md_theme_onSecondaryFixed)) == (color & 0xffffL)) {
            getBinding().radioButton10.setChecked(true);
        } else {
            getBinding().radioButton4.setChecked(true);
        }
    }

    /**
     * callback dial修改后的背景
     */
    private void onDialBgResult(DialBgParams data) {
        // A processed image path means the background is ready: the old saved image is forgotten
        // and message 4 starts the transfer, while a null path fails through message 1 after one
        // second.
        if (data.getImagePath() != null) {
            PrefsStore.getInstance().remove2("sp_diy_dial_image");
            uiHandler.sendEmptyMessage(4);
        } else {
            uiHandler.removeMessages(1);
            uiHandler.sendEmptyMessageDelayed(1, 1000);
        }
        diyBgViewModel.reset();
    }

    /**
     * 裁剪图片回调
     */
    private void onCropResult(ActivityResult res) {
        // On success the cropped photo is previewed and raw mode 1 is stored, which saveDial
        // compares against the update mode code.
        if (res.getResultCode() == Activity.RESULT_OK) {
            String photoFile = (String) PrefsStore.getInstance().get("sp_diy_dial_presets_image", "");
            ImageLoader.getInstance().loadImage(requireActivity(), photoFile, getBinding().imageView, R.mipmap.default_placeholder_square, deviceInfo.getScreenShape());
            diyBgParams.setMode(1);
        }
    }

    /**
     * 显示dial图片
     */
    private void showDialImage(BaseResponse result) {
        // The response data is taken as an image path and shown in the preview.
        ImageLoader.getInstance().loadImage(requireActivity(), (String) result.data, getBinding().imageView, R.mipmap.default_placeholder_square, deviceInfo.getScreenShape());
    }

    private void showInstallFailure(String reason) {
        // The confirm action calls resetInstallState, so the screen stays locked until the user
        // dismisses the dialog.
        PromptDialogManager.getInstance().showConfirmDialog(getContext(), getString(R.string.dial_install),
                reason, getString(R.string.confirm), PromptDialog.NOT_DISPLAY_FLAG, () -> resetInstallState());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Taking the gesture from the scroll view stops it from scrolling while the element is
            // dragged.
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) motionEvent.getRawX();
                touchDownY = (int) motionEvent.getRawY();
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) motionEvent.getRawX() - touchDownX;
                int offsetY = (int) motionEvent.getRawY() - touchDownY;

                // The new bounds are the current layout position moved by the offset since the
                // last event.
                dialLeft = view.getLeft() + offsetX;
                dialTop = view.getTop() + offsetY;
                dialRight = view.getRight() + offsetX;
                dialBottom = view.getBottom() + offsetY;

                // Each edge is clamped to relativeLayout2, e.g. in a 300-wide container a 100-wide
                // view whose left would be 250 ends at left 200, right 300.
                if (dialLeft < 0) {
                    dialLeft = 0;
                    dialRight = view.getWidth();
                }
                if (dialRight > getBinding().relativeLayout2.getWidth()) {
                    dialLeft = getBinding().relativeLayout2.getWidth() - view.getWidth();
                    dialRight = getBinding().relativeLayout2.getWidth();
                }
                if (dialTop < 0) {
                    dialTop = 0;
                    dialBottom = view.getHeight();
                }
                if (dialBottom > getBinding().relativeLayout2.getHeight()) {
                    dialTop = getBinding().relativeLayout2.getHeight() - view.getHeight();
                    dialBottom = getBinding().relativeLayout2.getHeight();
                }
                // The left and top edges map to 0.8 of the device size, e.g. left 150 in a 300
                // container with bgWidth 240 gives 150 / 300 * 192 = 96; anything up to 20 becomes
                // 20.
                double computeX = dialLeft / (double) getBinding().relativeLayout2.getWidth() * (bgWidth * 0.8f);
                double computeY = dialTop / (double) getBinding().relativeLayout2.getHeight() * (bgHeight * 0.8f);
                if (computeX <= minWidth) computeX = minWidth;
                if (computeY <= minHeight) computeY = minHeight;
                diyBgParams.setX((int) computeX);
                diyBgParams.setY((int) computeY);
                // layout moves the view at once, and the margins set below keep that position
                // through the next layout pass.
                view.layout(dialLeft, dialTop, dialRight, dialBottom);
                // The reference point moves to this event so the next offset is incremental.
                touchDownX = (int) motionEvent.getRawX();
                touchDownY = (int) motionEvent.getRawY();
                if (Math.abs(dialLeft) > Math.abs(dialRight)) {
                    getBinding().scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                }
                ViewGroup.MarginLayoutParams elementParams = (ViewGroup.MarginLayoutParams) getBinding().includeDiyElement.elementLayout.getLayoutParams();
                // Margins are rebuilt from the view's position with zero right and bottom margins.
                elementParams.setMargins((int) view.getX(), (int) view.getY(), 0, 0);
                getBinding().includeDiyElement.elementLayout.setLayoutParams(elementParams);
                getBinding().includeDiyElement.elementLayout.requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Every event is consumed so the element keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * INSTALLING blocks onClick and makes message 0 show progress; the two end states only record
     * how the last install ended.
     */
    public enum InstallState {
        NONE,
        INSTALLING,
        INSTALL_FIAL,
        INSTALL_COMPLETE
    }

}
