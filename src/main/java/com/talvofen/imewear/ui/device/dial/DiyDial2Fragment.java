/*
 * Lets the user design a custom watch face and sends it to the watch. The user drags an element
 * block over a scaled preview of the watch screen, chooses what the upper and lower slots show,
 * picks a color, and can add a cropped background image. dataPacket is the shared state: drags,
 * picks and crops write into it, and it is handed to DiyDialBgViewModel and BigFileTransfer.
 * Saving either processes the background first, with the result arriving in onDialStatusChanged,
 * or goes straight to startInstall. Transfer callbacks post codes to messageHandler, which drives
 * the progress dialog, the failure prompts and completion. initData must run before initView and
 * initListener, because it fills elementNames and creates the view models that those two use.
 */
package com.talvofen.imewear.ui.device.dial;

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

import app.util.AppUtils;
import app.util.ByteUtils;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.PrefsStore;
import app.util.ScreenResolutions;

import app.dialog.ConnectionChecker;
import app.dialog.FormatUtils;
import app.dialog.PromptDialogManager;

import app.transfer.BigFileTransfer;

import app.convert.ToastUtils;

import app.device.DeviceState;
import app.device.DialBackgroundMode;

import image.ImageLoader;
import app.model.DialBgParams;

import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.databinding.FragmentDiyDial2Binding;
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

import picker.ColorPickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listener.DeviceStatusListener;

/**
 * WatchFace定制
 */
public class DiyDial2Fragment
        extends BaseFragment<FragmentDiyDial2Binding>
        implements View.OnTouchListener {

    /**
     * Static, so the value outlives any one fragment instance; initData resets it to NONE. onClick
     * ignores every click while it is INSTALLING, and the msgCheck branch uses it to choose
     * between showing and dismissing the progress dialog.
     */
    public static InstallState installState = InstallState.NONE;

    /**
     * Registered in initData; CroppingActivity's result is delivered to onCropResult.
     */
    private ActivityResultLauncher<Intent> cropLauncher;

    private DeviceViewModel deviceViewModel;
    private DiyDialBgViewModel diyDialBgViewModel;

    /**
     * Raw screen coordinates of the previous touch event, refreshed after every move, so each
     * ACTION_MOVE applies only the delta since the last event.
     */
    private int touchDownX;
    private int touchDownY;
    /**
     * Candidate bounds of the dragged view, computed and clamped to relativeLayout2 inside onTouch
     * before v.layout is called.
     */
    private int viewLeft;
    private int viewTop;
    private int viewRight;
    private int viewBottom;

    /**
     * The position in this list is the index stored in topIndex and bottomIndex and sent in
     * dataPacket, so the order set in initData matters; updateElementVisibility hides a slot for
     * index 0 and shows different sample content for indexes 1 to 4.
     */
    private List elementNames;

    /**
     * Both the element picker and the color picker replace popupView and share selectorDialog, so
     * at most one of them is shown at a time.
     */
    private View popupView;
    private LoopView loopView;
    private SelectorDialog selectorDialog;

    private ProgressDialog progressDialog;
    private View progressView;
    /**
     * Last percentage given to setInstallProgress; showProgressDialog reads it when msgCheck is
     * handled.
     */
    private int progress;


    /**
     * Position in watch-screen pixels that resetDefaultDial puts the element block back to.
     */
    private int startX = 30;
    private int startY = 30;

    /**
     * Initial slot indexes; applyDiyLayout overwrites them from the stored DIY info, and
     * resetDefaultDial overwrites them with 4 and 1.
     */
    private int topIndex = 1;
    private int bottomIndex = 4;
    /**
     * Preview color as an Android color int, set by applyPreviewColor; startInstall converts it
     * with FormatUtils.unpackDate into the color value sent to the watch.
     */
    private int textColor;

    private DiyDialBean diyDial;
    private DeviceInfoBean deviceInfo;
    /**
     * Collects what is sent to the watch: x and y in watch-screen pixels, background type, color,
     * and top and bottom slot indexes.
     */
    private DialBgParams dataPacket = new DialBgParams();
    /**
     * Created in initData and passed to BigFileTransfer.start in startInstall.
     */
    private DeviceStatusListener deviceStatusListener;

    /**
     * 安装状态
     */
    public enum InstallState {
        NONE,
        /** 正在安装 **/
        INSTALLING,
        /** 安装失败 **/
        INSTALL_FIAL,
        /** 安装完成 **/
        INSTALL_COMPLETE
    }

    /**
     * Message codes for messageHandler. The listener's local DIAL_FAILD value of 2 equals msgFail,
     * so its failure messages are handled in the msgFail branch.
     */
    private final int msgCheck = 0;
    private final int msgRetry = 1;
    private final int msgFail = 2;
    private final int msgSend = 3;
    private final int msgStart = 4;
    private final int msgComplete = 5;

    /**
     * Watch resolution in pixels, set by applyDiyLayout. If the resolution is unknown, both stay
     * 0, and onTouch then computes every position as 0 before its clamps.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Replaced by screenWidth / 4 in applyDiyLayout; onTouch uses it as the zone near the top and
     * left edges where the position snaps.
     */
    private int roundRadius = 5;
    private int snapMargin = 10; // 圈圈靠近吸附 多少px之内,自动吸附

    /**
     * onTouch subtracts edgeLimit from screenWidth to cap the right edge and subtracts edgeGap
     * from screenHeight to cap the bottom edge.
     */
    private int edgeLimit = 100; // 超过这个数字，开始进行贴边
    private int edgeGap = 80; // 达到这里，达到贴边效果


    @Override
    public FragmentDiyDial2Binding createBinding() {
        return FragmentDiyDial2Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Missing device or DIY info is replaced with empty beans, so the getters used below still
        // have an object to call.
        deviceInfo = SettingsHelper.getDeviceInfo();
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfoBean();
        }
        diyDial = SettingsHelper.getDiyDialInfo();

        if (diyDial == null) {
            LogUtils.logInfo("还未读取到Diy信息");
            diyDial = new DiyDialBean();
        }
        // 解析出x,y
        int x = ByteUtils.bytesToShort(diyDial.getDiyElement()[0], diyDial.getDiyElement()[1]);
        int y = ByteUtils.bytesToShort(diyDial.getDiyElement()[2], diyDial.getDiyElement()[3]);
        // Calls elementNames.get, so elementNames must already have been filled by initData.
        applyDiyLayout(x, y);
        // 是否显示了图片
        String diyPicPath = (String)PrefsStore.getInstance().get("sp_diy_dial_image","");
        if (!TextUtils.isEmpty(diyPicPath)) {
            ImageLoader.getInstance().loadInto(
                    requireActivity(),
                    diyPicPath,
                    getBinding().imageView,
                    2131689555,
                    deviceInfo.getScreenShape()
            );
        } else { // 本地没有存储图片
            // 开始查询
            requestDiyCode();
        }
    } // initView end

    @Override
    public void initListener() {
        // Each value posted to weatherResult is shown as the preview background; each result from
        // the background processing goes to onDialStatusChanged.
        deviceViewModel.weatherResult.observe(this, this::showImageFromResponse);
        diyDialBgViewModel.resultLiveData.observe(this, this::onDialStatusChanged);
    } // initListener end

    @Override
    public void initData() {
        // The state is reset here because the field is static and may still hold a value from an
        // earlier instance.
        installState = InstallState.NONE;
        diyDialBgViewModel = new ViewModelProvider(this).get(DiyDialBgViewModel.class);
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity; diyDialBgViewModel above is scoped to this fragment only.
        deviceViewModel = new ViewModelProvider(requireActivity(), new DeviceDialViewModelByFactory()).get(DeviceViewModel.class);
        // AndroidX fragments accept registerForActivityResult only before they have been created,
        // so initData has to run that early in the lifecycle.
        cropLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCropResult
        );
        // The block itself is the view passed to onTouch, which moves it and returns true to
        // consume the whole gesture.
        getBinding().includeDiyElement.elementLayout.setOnTouchListener(this);
        // Every control below is routed through onClick, which filters out clicks during an
        // install and rapid repeat taps.
        getBinding().button3.setOnClickListener(this::onClick);
        getBinding().button2.setOnClickListener(this::onClick);
        getBinding().constraintLayout3.setOnClickListener(this::onClick);
        getBinding().constraintLayout2.setOnClickListener(this::onClick);
        getBinding().radioButton9.setOnClickListener(this::onClick);
        getBinding().radioButton1.setOnClickListener(this::onClick);
        getBinding().radioButton8.setOnClickListener(this::onClick);
        getBinding().radioButton6.setOnClickListener(this::onClick);
        getBinding().radioButton5.setOnClickListener(this::onClick);
        getBinding().radioButton7.setOnClickListener(this::onClick);
        getBinding().radioButton2.setOnClickListener(this::onClick);
        getBinding().radioButton3.setOnClickListener(this::onClick);
        getBinding().radioButton10.setOnClickListener(this::onClick);
        getBinding().radioButton4.setOnClickListener(this::onClick);
        getBinding().button1.setOnClickListener(this::onClick);

        // 设备状态监听
        deviceStatusListener = new DeviceStatusListener() {

            @Override
            public void onStateChanged(int deviceStatus) {
                LogUtils.logDebug("自定义DIY", "deviceStatus: type = " + deviceStatus);
                String tip = "";
                int DIAL_FAILD = 2;
                // Only the NONE, LOW_BATTERY and PLAY states let the dial data go out. Any other
                // state fails: charging and calling get their own message, and any remaining state
                // fails with an empty message.
                if (deviceStatus != DeviceState.NONE.getCode() &&
                        deviceStatus != DeviceState.LOW_BATTERY.getCode() &&
                        deviceStatus != DeviceState.PLAY.getCode()
                ) {
                    if (deviceStatus == DeviceState.STATE_CHARGE.getCode()) {
                        tip = getString(2131886278);
                    } else if (deviceStatus == DeviceState.CALL.getCode()) {
                        tip = getString(2131886277);
                    }
                    // Any pending failure message is removed before this one is posted one second
                    // later, so several failures within that second produce one prompt.
                    Message message = new Message();
                    message.what = DIAL_FAILD;
                    Bundle bundle = new Bundle();
                    bundle.putString("errMsg", tip);
                    message.setData(bundle);
                    messageHandler.removeMessages(DIAL_FAILD);
                    messageHandler.sendMessageDelayed(message, 1000);
                } else {
                    LogUtils.logDebug("自定义DIY", "deviceStatus: 开始发送数据");
                    // 发送蓝牙数据
                    BigFileTransfer.getInstance(getContext()).startDiyDial(dataPacket);
                }
            }

            @Override
            public void onFailed() {
                // Uses the same delayed and de-duplicated msgFail path as a blocking device state,
                // but with a fixed message.
                String tip = getString(2131886431);
                int DIAL_FAILD = 2;
                Message message = new Message();
                message.what = DIAL_FAILD;
                Bundle bundle = new Bundle();
                bundle.putString("errMsg", tip);
                message.setData(bundle);
                messageHandler.removeMessages(DIAL_FAILD);
                messageHandler.sendMessageDelayed(message, 1000);
            }

            @Override
            public void onDisconnected() {
                // A disconnect goes through msgRetry, which fails the install and also requests
                // the dial code again and restores the default layout.
                messageHandler.removeMessages(msgRetry);
                messageHandler.sendEmptyMessageDelayed(msgRetry, 1000);
            }

            @Override
            public void onProgress(double progress) {
                // The cast truncates the fraction, so 42.9 is shown as 42%.
                int intPro = (int) progress;
                setInstallProgress(intPro);
            }

            @Override
            public void onFinish() {
                // Posted without delay, unlike the failure paths.
                messageHandler.sendEmptyMessage(msgComplete);
            }

        };

        // The five names are indexed 0 to 4 in this order, which is the numbering used by the
        // picker, topIndex, bottomIndex, updateElementVisibility and dataPacket.
        elementNames = new ArrayList();
        elementNames.add(getString(2131886401));
        elementNames.add(getString(2131886265));
        elementNames.add(getString(2131886890));
        elementNames.add(getString(2131886973));
        elementNames.add(getString(2131886920));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the transfer so its status listener no longer calls back into this fragment.
        BigFileTransfer.getInstance(getContext()).release();
        // Passing null clears every pending message and callback, so no delayed failure, retry or
        // completion branch runs after the fragment is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void onClick(View v) {
        // 安装中或快速重复点击时忽略
        if (installState != InstallState.INSTALLING && !AppUtils.isDoubleClick(v)) {
            // Restoring the default dial requires network; it requests the dial code again and
            // then resets position, slots, background type and color.
            if (v.equals(getBinding().button3)) {
                if (!ConnectionChecker.checkNetworkOrLog(getString(2131886284))) {
                    return;
                }
                requestDiyCode();
                resetDefaultDial();
            } else if (v.equals(getBinding().button2)) {
                // The cropped image path is read back from PrefsStore in onCropResult, not from
                // the result intent.
                Intent intent = new Intent(requireActivity(), CroppingActivity.class);
                intent.putExtra("typeName", "diyChoosePresetsPhoto");
                cropLauncher.launch(intent);
            } else if (v.equals(getBinding().constraintLayout3)) {
                // The current index is passed so the wheel opens on the present choice for that
                // slot.
                showElementPicker(elementNames, topIndex, true);
            } else if (v.equals(getBinding().constraintLayout2)) {
                showElementPicker(elementNames, bottomIndex, false);
            } else if (v.equals(getBinding().button1)) {
                // Checks for duplicate slots and network, then starts either background processing
                // or a direct install.
                onSaveClicked();
            } else if (v.equals(getBinding().radioButton9) || v.equals(getBinding().radioButton1)
                    || v.equals(getBinding().radioButton8) || v.equals(getBinding().radioButton6)
                    || v.equals(getBinding().radioButton5) || v.equals(getBinding().radioButton7)
                    || v.equals(getBinding().radioButton2) || v.equals(getBinding().radioButton3)
                    || v.equals(getBinding().radioButton10) || v.equals(getBinding().radioButton4)) {
                // All ten swatch buttons share one handler, which tells them apart by view id.
                onColorSwatchClicked(v);
            }
        }
    } // onClick end


    /**
     * Bound to the main looper, so every branch below runs on the UI thread whichever thread
     * posted the message.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure with a fixed message, reached after a disconnect or a failed background
                // processing; it also requests the dial code again and restores the default layout
                // before prompting.
                case msgRetry:
                    installState = InstallState.INSTALL_FIAL;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // 自定义表盘失败，重新请求并恢复默认设置
                    requestDiyCode();
                    resetDefaultDial();
                    showErrorPrompt(getString(2131886430));
                    break;
                case msgFail:
                    installState = InstallState.INSTALL_FIAL;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The text comes from the posting listener and is empty for blocking states
                    // that have no specific message.
                    String tip = msg.getData().getString("errMsg");
                    showErrorPrompt(tip);
                    break;
                // Sent by every setInstallProgress call. During an install it creates or updates
                // the progress dialog; in any other state it only dismisses an open dialog.
                case msgCheck:
                    if (installState == InstallState.INSTALLING) {
                        showProgressDialog();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                case msgSend:
                    // Queues msgStart and reports 0% progress; the queued start runs after this
                    // branch returns.
                    messageHandler.sendEmptyMessage(msgStart);
                    setInstallProgress(0);
                    break;
                case msgStart:
                    // 开始发送数据
                    startInstall();
                    break;
                case msgComplete:
                    // After success the background type becomes DIAL_BG_NO_UPDATE, so saving again
                    // without a new crop sends only the parameters. The cropped image is then
                    // copied into the app files directory, and its path is stored under
                    // sp_diy_dial_image, which initView shows on the next visit.
                    installState = InstallState.INSTALL_COMPLETE;
                    progressDialog.dismiss();
                    getBinding().button1.setEnabled(true);
                    getBinding().button3.setEnabled(true);
                    dataPacket.setDialBgType(DialBackgroundMode.DIAL_BG_NO_UPDATE.getCode()); // 发送完成后，重置background类型
                    showToast(getString(2131886309));
                    // 发送完成后,保存图片地址
                    Bitmap bitmap = BitmapFactory.decodeFile((String) PrefsStore.getInstance().get("sp_diy_dial_presets_image", ""));
                    File file = FileUtils.saveImageToFilesDir(requireContext(), "diyChoosePhoto", bitmap);
                    PrefsStore.getInstance().put("sp_diy_dial_image", file.getPath());
                    break;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves during the drag, which
                // would shift view-local coordinates.
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                // Stops the scroll view from taking over the gesture as a scroll once the drag
                // begins.
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                // Delta since the previous event, because touchDownX and touchDownY are refreshed
                // at the end of each move.
                int dx = moveX - touchDownX;
                int dy = moveY - touchDownY;
                // 根据位移更新位置
                viewLeft = v.getLeft() + dx;
                viewTop = v.getTop() + dy;
                viewRight = v.getRight() + dx;
                viewBottom = v.getBottom() + dy;
                // 限制控件移动的范围
                if (viewLeft < 0) {
                    viewLeft = 0;
                    viewRight = v.getWidth();
                }
                if (viewRight > getBinding().relativeLayout2.getWidth()) {
                    viewRight = getBinding().relativeLayout2.getWidth();
                    viewLeft = viewRight - v.getWidth();
                }
                if (viewTop < 0) {
                    viewTop = 0;
                    viewBottom = v.getHeight();
                }
                if (viewBottom > getBinding().relativeLayout2.getHeight()) {
                    viewBottom = getBinding().relativeLayout2.getHeight();
                    viewTop = viewBottom - v.getHeight();
                }
                // Despite the names, showDy is the horizontal watch coordinate and showDx the
                // vertical one: the offset fraction times the screen size, plus a tenth of the
                // screen size with integer division. For container width 300, viewLeft 150 and
                // screenWidth 240, showDy = 0.5 × 240 + 24 = 144.
                double showDy = (viewLeft / (double)getBinding().relativeLayout2.getWidth()) * screenWidth + screenWidth / 10;
                double showDx = (viewTop / (double)getBinding().relativeLayout2.getHeight()) * screenHeight + screenHeight / 10;

                // 这里只是想处理继续向外移,有粘住的效果
                if (showDy + showDx <= roundRadius) {
                    if (showDy == showDx) {
                        showDx = roundRadius / 2 + snapMargin;
                        showDy = roundRadius / 2 + snapMargin;
                    } else {
                        showDy += snapMargin;
                        showDx += snapMargin;
                    }
                }
                else if (showDy <= roundRadius && showDx > (screenHeight - edgeGap) - roundRadius) { // 处理螃蟹下靠近底面
                    showDy += snapMargin;
                    showDx = (screenHeight - edgeGap) - roundRadius / 2 - snapMargin;
                }
                else if (showDx <= roundRadius && showDy > (screenWidth - edgeLimit) - roundRadius) { // 处理螃蟹下靠近右侧
                    showDx += snapMargin;
                    showDy = (screenWidth - edgeLimit) - roundRadius / 2 - snapMargin;
                }
                else if (showDx > (screenHeight - edgeGap) - roundRadius && showDy > (screenWidth - edgeLimit) - roundRadius) { // 处理螃蟹下靠近右下角
                    showDy = (screenWidth - edgeLimit) - roundRadius / 2 - snapMargin;
                    showDx = (screenHeight - edgeGap) - roundRadius / 2 - snapMargin;
                }
                // 处理螃蟹下靠近底面
                showDx = showDx > screenHeight - edgeGap ? screenHeight - edgeGap - snapMargin : showDx;
                // 处理螃蟹下靠近右侧
                showDy = showDy > screenWidth - edgeLimit ? screenWidth - edgeLimit - snapMargin : showDy;
                // 左侧吸附 需要保留一个小空隙，不然按钮无法拖动
                showDy = showDy <= roundRadius ? roundRadius / 2 + snapMargin : showDy;
                // The top edge gets the same small gap as the left one: any value up to
                // roundRadius becomes roundRadius / 2 + snapMargin.
                showDx = showDx <= roundRadius ? roundRadius / 2 + snapMargin : showDx;

                // The horizontal value becomes X and the vertical value Y, in watch-screen pixels,
                // truncated toward zero.
                dataPacket.setX((int) showDy);
                dataPacket.setY((int) showDx);

                // 更新控件布局
                v.layout(viewLeft, viewTop, viewRight, viewBottom);

                // Re-anchors at the current event, so the next move measures from here.
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                // Gives the gesture back to the scroll view only when the left bound's magnitude
                // exceeds the right's; otherwise keeps it for the drag.
                if (Math.abs(viewLeft) > Math.abs(viewRight)) {
                    getBinding().scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                }

                // 设置位置
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) getBinding().includeDiyElement.elementLayout.getLayoutParams();
                mp.setMargins((int) v.getX(), (int) v.getY(), 0, 0);
                getBinding().includeDiyElement.elementLayout.setLayoutParams(mp);
                getBinding().includeDiyElement.elementLayout.requestLayout();

                break;
            case MotionEvent.ACTION_UP:
                // Interception stays disallowed on release as well.
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
                break;
        }
        return true;
    }


    /**
     * Called when the user confirms the error prompt; it marks the install failed and re-enables
     * the save and reset buttons disabled by startInstall.
     */
    private void resetInstallState() {
        installState = InstallState.INSTALL_FIAL;
        getBinding().button1.setEnabled(true);
        getBinding().button3.setEnabled(true);
    }

    /**
     * 显示错误提示框，关闭后恢复按钮状态
     */
    private void showErrorPrompt(String message) {
        // The confirm callback restores the buttons only after the user closes the prompt.
        PromptDialogManager.getInstance().showConfirmDialog(
                getContext(),
                getString(2131886797),
                message,
                getString(2131886697),
                PromptDialog.NOT_DISPLAY_FLAG,
                () -> resetInstallState()
        );
    }

    private void requestDiyCode() {
        // Converts the stored dial code to hex and removes spaces; when no hex digits remain, no
        // request is made.
        byte[] bytes = diyDial.getDiyDialCode();
        String hexCode = ByteUtils.bytesToHex(bytes);
        String replace = hexCode.replace(" ", "");
        if (replace.isEmpty()) {
            return;
        }
        // Passes the app image directory and the compact hex code to deviceViewModel.
        deviceViewModel.setAlias(
                FileUtils.getImageDir(getActivity()),
                replace
        );
    }

    private void requestDialGeneration() {
        // 自定义背景
        DeviceDialBean deviceDialInfo = SettingsHelper.getDeviceDialInfo();
        String imagePath = (String) PrefsStore.getInstance().get("sp_diy_dial_presets_image", "");
        int devicePlatform = deviceInfo.getDevicePlatform();
        // The cropped picture goes to the watch as the preview shows it: not turned, only scaled.
        diyDialBgViewModel.processDialBackground(getContext(), devicePlatform, imagePath, 0, screenWidth, screenHeight, deviceDialInfo, dataPacket);
    }

    /**
     * 颜色对话框确认回调
     */
    private void onColorDialogConfirm(int[] colorHolder, Dialog dialog) {
        // Only the first array slot holds the color, last updated by onColorChanging; the dialog
        // argument is not used.
        applyPreviewColor(colorHolder[0]);
    }

    /**
     * 显示接口返回的表盘图片
     */
    private void showImageFromResponse(BaseResponse response) {
        // response.data is cast to String and loaded as an image path with the same placeholder
        // and screen shape as initView.
        ImageLoader.getInstance().loadInto(
                requireActivity(),
                (String)response.data,
                getBinding().imageView,
                2131689555,
                deviceInfo.getScreenShape()
        );
    }

    /**
     * 表盘背景处理结果回调
     * @param dialBgParams
     */
    private void onDialStatusChanged(DialBgParams dialBgParams) {
        // A non-null image path means processing succeeded: the stored installed-image path is
        // cleared and the install starts at once. A null path takes the retry route one second
        // later, replacing any retry already pending.
        if (dialBgParams.getImagePath() != null) {
            // 清除本地保存的表盘图片
            PrefsStore.getInstance().remove2("sp_diy_dial_image");
            messageHandler.sendEmptyMessage(msgStart);
        } else {
            messageHandler.removeMessages(msgRetry);
            messageHandler.sendEmptyMessageDelayed(msgRetry, 1000);
        }
        // 无论数据是成功还是错误。都要重置
        diyDialBgViewModel.reset();
    }


    private void applyDiyLayout(int x, int y) {
        // Slot indexes come from the stored DIY info and are used directly as elementNames
        // positions.
        topIndex = diyDial.getNumTopElement();
        bottomIndex = diyDial.getNumBottomElement();
        getBinding().textView3.setText((CharSequence) elementNames.get(diyDial.getNumTopElement()));
        getBinding().textView1.setText((CharSequence) elementNames.get(diyDial.getNumBottomElement()));
        // 分辨率
        int[] screenResolution = ScreenResolutions.getScreenResolution(deviceInfo.getResolution());
        if (screenResolution == null) {
            ToastUtils.showShort(requireContext(), getString(2131886300));
            return;
        }
        screenWidth = screenResolution[0];
        screenHeight = screenResolution[1];

        //螃蟹实际像素
        roundRadius = screenWidth / 4;
        LogUtils.logDebug("screenShape = "+roundRadius);
        ViewGroup.LayoutParams layoutParams = getBinding().relativeLayout2.getLayoutParams();
        // 外框宽度
        int layoutParamsWidth = layoutParams.width;
        int layoutParamsHeight = layoutParams.height;
        // xy转换为可设置xy布局
        float xMarginStart = (float) x / screenWidth * layoutParamsWidth - 60;
        float yMarginTop = (float) y / screenHeight * layoutParamsHeight - 60;

        // 存入进去
        dataPacket.setX(x);
        dataPacket.setY(y);
        // 背景图片
        Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), 2131689555);
        // The default background is scaled to the exact watch resolution before it is shown.
        Bitmap targetBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, true);
        getBinding().imageView.setImageBitmap(targetBitmap);
        // 颜色
        int diyColor = ByteUtils.toColorInt(diyDial.getElementColors());
        // FormatUtils.packDate turns the stored color into a value whose low 24 bits
        // applyColorValue reads as RGB; selectColorRadio receives the unconverted value.
        applyColorValue(FormatUtils.packDate(diyColor));
        selectColorRadio(diyColor);

        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) getBinding().includeDiyElement.elementLayout.getLayoutParams();
        // In right-to-left layouts the horizontal offset becomes the end (right) margin instead of
        // the left one.
        if (FormatUtils.isRtl(requireContext())) {
            mp.setMargins(0, (int)(yMarginTop<49 ? 0 : yMarginTop), (int)(xMarginStart<49 ? 0 : xMarginStart), 0);
        } else {
            mp.setMargins((int)(xMarginStart<49 ? 0 : xMarginStart), (int)(yMarginTop<49 ? 0 : yMarginTop), 0, 0);
        }
        getBinding().includeDiyElement.elementLayout.setLayoutParams(mp);
        getBinding().includeDiyElement.elementLayout.requestLayout();
    }

    private void applyColorValue(int color) {
        // Reads bits 16–23, 8–15 and 0–7 as red, green and blue, and drops the top byte, so the
        // result is always opaque. For example, 0x12345678 becomes Color.rgb(0x34, 0x56, 0x78).
        applyPreviewColor(Color.rgb(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF));
    }

    private void selectColorRadio(int color) {
        // Only the low 16 bits of the stored color are compared with each preset color converted
        // through FormatUtils.unpackDate. The first match checks its radio button; with no match,
        // radioButton4 is checked.
        long value = color & 0xFFFF;
        long radio1 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131100663));
        long radio2 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099706));
        long radio3 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099781));
        long radio4 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099782));
        long radio5 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099796));
        long radio6 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099748));
        long radio7 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099702));
        long radio8 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099707));
        long radio9 = FormatUtils.unpackDate(ContextCompat.getColor(this.requireContext(), 2131099775));
        if (value == radio1) {
            getBinding().radioButton9.setChecked(true);
        } else if (value == radio2) {
            getBinding().radioButton1.setChecked(true);
        } else if (value == radio3) {
            getBinding().radioButton8.setChecked(true);
        } else if (value == radio4) {
            getBinding().radioButton6.setChecked(true);
        } else if (value == radio5) {
            getBinding().radioButton5.setChecked(true);
        } else if (value == radio6) {
            getBinding().radioButton7.setChecked(true);
        } else if (value == radio7) {
            getBinding().radioButton2.setChecked(true);
        } else if (value == radio8) {
            getBinding().radioButton3.setChecked(true);
        } else if (value == radio9) {
            getBinding().radioButton10.setChecked(true);
        } else {
            getBinding().radioButton4.setChecked(true);
        }
    }


    /**
     * 处理选择回调
     */
    private void onElementSelected(List titles, boolean isTop, Dialog dialog) {
        // Reads the wheel's current item, so the confirm result follows the loopView built by the
        // latest setupLoopView call.
        int index = loopView.getSelectedItem();
        String selectedTitle = (String) titles.get(index);
        if (isTop) {
            getBinding().textView3.setText(selectedTitle);
            topIndex = index;
        } else {
            getBinding().textView1.setText(selectedTitle);
            bottomIndex = index;
        }
        // 更新元素可见性
        updateElementVisibility(index, isTop);
    }

    private void showElementPicker(List titles, int initialSelection, boolean isTop) {
        // The wheel is rebuilt on every call, but a new dialog is created only when none is
        // showing.
        setupLoopView(titles, initialSelection);
        if (selectorDialog == null || !selectorDialog.isShowing()) {
            selectorDialog = new SelectorDialog.Builder(requireActivity())
                    .setCustomView(popupView)
                    .setConfirmListener(dialog -> onElementSelected(titles, isTop, dialog))
                    .setCancelListener(dialog -> onDialogDismiss(dialog))
                    .create();
            // The title differs for the upper and lower slot.
            if (isTop) {
                selectorDialog.setTitle(getString(2131886970));
            } else {
                selectorDialog.setTitle(getString(2131886965));
            }
            selectorDialog.show();
        }
    }

    /**
     * 更新元素可见性
     */
    private void updateElementVisibility(int selectedIndex, boolean isTop) {
        // Index 0 hides the whole slot. The icon is visible by default, hidden for indexes 1 and
        // 2, and the weekday text is shown only for index 1. For example, index 1 shows today's
        // month and day and the weekday name with no icon, and index 3 shows an icon and "BPM".
        if (isTop) {
            getBinding().includeDiyElement.topLayout.setVisibility(selectedIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            getBinding().includeDiyElement.bottomLayout.setVisibility(selectedIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        // 图标默认显示
        if (isTop) {
            getBinding().includeDiyElement.topIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeDiyElement.bottomIcon.setVisibility(View.VISIBLE);
        }

        // Index 2 keeps the slot but shows only text, set below.
        if (selectedIndex == 2) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setVisibility(View.INVISIBLE);
            } else {
                getBinding().includeDiyElement.bottomIcon.setVisibility(View.INVISIBLE);
            }
        }
        if (selectedIndex == 1) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setVisibility(View.INVISIBLE);
                getBinding().includeDiyElement.topWeekText.setVisibility(View.VISIBLE);
            } else {
                getBinding().includeDiyElement.bottomIcon.setVisibility(View.INVISIBLE);
                getBinding().includeDiyElement.bottomWeekText.setVisibility(View.VISIBLE);
            }
        } else {
            if (isTop) {
                getBinding().includeDiyElement.topWeekText.setVisibility(View.INVISIBLE);
            } else {
                getBinding().includeDiyElement.bottomWeekText.setVisibility(View.INVISIBLE);
            }
        }
        // Only indexes 4 and 3 change the icon image; indexes 0 to 2 keep the previous image,
        // though it is hidden for 1 and 2.
        if (selectedIndex == 4) {
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setImageResource(2131689560);
                getBinding().includeDiyElement.topValueText.setText("00");
            } else {
                getBinding().includeDiyElement.bottomIcon.setImageResource(2131689560);
                getBinding().includeDiyElement.bottomValueText.setText("00");
            }
        } else if (selectedIndex == 3) {
            // 心率
            if (isTop) {
                getBinding().includeDiyElement.topIcon.setImageResource(2131689561);
                getBinding().includeDiyElement.topValueText.setText("BPM");
            } else {
                getBinding().includeDiyElement.bottomIcon.setImageResource(2131689561);
                getBinding().includeDiyElement.bottomValueText.setText("BPM");
            }
        } else if (selectedIndex == 2) {
            if (isTop) {
                getBinding().includeDiyElement.topValueText.setText("zzZ00H00M");
            } else {
                getBinding().includeDiyElement.bottomValueText.setText("zzZ00H00M");
            }
        } else if (selectedIndex == 1) {
            // The current time is read once for the date, and again for the weekday.
            String nowDate = DateUtils.formatTimestamp(System.currentTimeMillis(), "MMdd");
            if (isTop) {
                getBinding().includeDiyElement.topValueText.setText(nowDate);
                getBinding().includeDiyElement.topWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
            } else {
                getBinding().includeDiyElement.bottomValueText.setText(nowDate);
                getBinding().includeDiyElement.bottomWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
            }
        }
    }

    private void onCropResult(ActivityResult result) {
        // Any other result code leaves the preview and background type unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // 裁切返回的图片
            String path = (String) PrefsStore.getInstance().get("sp_diy_dial_presets_image", "");
            // 加载这张图
            ImageLoader.getInstance().loadInto(
                    requireActivity(),
                    path,
                    getBinding().imageView,
                    2131689555,
                    deviceInfo.getScreenShape()
            );
            // 更改传输的背景类型
            dataPacket.setDialBgType(1);
        }
    }

    /**
     * 点击保存
     */
    private void onSaveClicked() {
        // Two non-empty slots may not show the same element: top 3 and bottom 3 is rejected, while
        // both 0 is allowed.
        if (topIndex != 0 && topIndex == bottomIndex) {
            showToast(getString(2131886867));
            return;
        }
        // Saving stops here when ConnectionChecker reports no network.
        if (!ConnectionChecker.checkNetworkOrLog(getString(2131886284))) {
            return;
        }
        // 图片
        if (dataPacket.getDialBgType() == DialBackgroundMode.DEFAULT_DIAL_BG.getCode()) {
            // 本地存储的图片要清除
            PrefsStore.getInstance().remove2("sp_diy_dial_image");
        }
        // A new background is processed first, and the install starts from onDialStatusChanged;
        // any other type starts the install through msgStart at once.
        if (dataPacket.getDialBgType() == DialBackgroundMode.UPDATE_DIAL_BG.getCode()) {
            // 自定义图片
            requestDialGeneration();
        } else {
            messageHandler.sendEmptyMessage(msgStart);
        }
    }

    private void setupLoopView(List titles, int initialSelection) {
        // A fresh popup is inflated on each call, so the wheel never keeps state from an earlier
        // picker.
        popupView = getLayoutInflater().inflate(2131493151, null);
        loopView = popupView.findViewById(2131297288);
        loopView.setItems(titles);
        // The initial position is 0, and the current position is then moved to the slot's present
        // index.
        loopView.setInitPosition(0);
        loopView.setCurrentPosition(initialSelection);
        loopView.setDividerColor(0);
        loopView.refresh();
    }

    /**
     * 选择框取消回调
     */
    private void onDialogDismiss(Dialog dialog) {
    }

    /**
     * 处理颜色选项点击
     */
    private void onColorSwatchClicked(View view) {
        // Matches the clicked view's id to a preset color, and one id opens the free color picker
        // instead; ids not listed leave the preview unchanged.
        switch (view.getId()) {
            case 2131296371:
                applyPreviewColor(Color.parseColor("#080808"));
                break;
            case 2131296375:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099702));
                break;
            case 2131296732:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099707));
                break;
            case 2131296744:
                // 更多颜色
                showColorPicker();
                break;
            case 2131297101:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099796));
                break;
            case 2131297128:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099782));
                break;
            case 2131297159:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099748));
                break;
            case 2131297179:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099781));
                break;
            case 2131297786:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131100663));
                break;
            case 2131297805:
                applyPreviewColor(ContextCompat.getColor(requireContext(), 2131099775));
                break;
            default:
                break;
        }
    }

    /**
     * 颜色弹窗显示选项
     */
    private void showColorPicker() {
        popupView = getLayoutInflater().inflate(2131492957, null);

        // A one-element array, so the anonymous listener and the confirm lambda can share a value
        // they both change. It starts from a resource color and changes only while the wheel is
        // dragged.
        final int[] colorHolder = {ContextCompat.getColor(requireContext(), 2131100330)};
        View colorPreview = popupView.findViewById(2131296554);
        ColorWheelPickerView colorPicker = popupView.findViewById(2131296552);

        // Turns on the wheel's mirrored magnifier with a radius of 20.
        colorPicker.setHasScaleMirror(true);
        colorPicker.setMirrorRadius(20);
        colorPreview.setBackgroundColor(colorHolder[0]);

        colorPicker.setOnColorSelectedListener(new ColorPickListener() {
            @Override
            public void onColorSelected(int i) {

            }

            @Override
            public void onColorChanging(int i) {
                // Updates the shared value and the small preview on each change; the element block
                // is recolored only on confirm.
                colorHolder[0] = i;
                colorPreview.setBackgroundColor(i);
            }
        });

        // No cancel listener is set here, so cancelling leaves the chosen color unapplied.
        if (selectorDialog == null || !selectorDialog.isShowing()) {
            selectorDialog = new SelectorDialog.Builder(requireActivity())
                    .setCustomView(popupView)
                    .setConfirmListener(dialog -> onColorDialogConfirm(colorHolder, dialog))
                    .create();
            selectorDialog.show();
        }
    }

    /**
     * 设置安装进度
     *
     * @param progress_deploy 进度百分比
     */
    private void setInstallProgress(int progress_deploy) {
        // Stores the value for showProgressDialog and posts msgCheck, so callers on any thread
        // never touch the dialog directly.
        progress = progress_deploy;
        messageHandler.sendEmptyMessage(msgCheck);
    }

    /**
     * 重置默认表盘
     */
    private void resetDefaultDial() {
        // applyDiyLayout first reads slot indexes from diyDial; the lines after it replace them
        // with 4 and 1 and set the background type to the raw value 2.
        applyDiyLayout(startX, startY);
        // 存入进去
        dataPacket.setX(startX);
        dataPacket.setY(startY);
        dataPacket.setDialBgType(2);
        topIndex = 4;
        bottomIndex = 1;
        // 同步 dataPacket
        dataPacket.setTopIndex(4);
        dataPacket.setBottomIndex(bottomIndex);
        getBinding().textView3.setText((CharSequence) elementNames.get(topIndex));
        getBinding().textView1.setText((CharSequence) elementNames.get(bottomIndex));
        // Restores the first preset swatch and its color together, so the radio state and the
        // preview match.
        getBinding().radioButton9.setChecked(true);
        applyPreviewColor(ContextCompat.getColor(requireContext(), 2131100663));
    }

    /**
     * 开始安装
     */
    private void startInstall() {
        // Color and slot indexes are copied into dataPacket only now, so picks made after the
        // background was processed still go out.
        dataPacket.setColor((int) FormatUtils.unpackDate(textColor));
        dataPacket.setTopIndex(topIndex);
        dataPacket.setBottomIndex(bottomIndex);

        // With a new background, the big file transfer is started with deviceStatusListener and
        // both buttons stay disabled until completion or failure; otherwise only the dial
        // parameters are sent.
        if (dataPacket.getDialBgType() == DialBackgroundMode.UPDATE_DIAL_BG.getCode()) {
            getBinding().button1.setEnabled(false);
            getBinding().button3.setEnabled(false);
            installState = InstallState.INSTALLING;
            // 开始发送大文件
            BigFileTransfer.getInstance(getContext()).start(deviceStatusListener);
            // installState is already INSTALLING, so the msgCheck posted here opens the progress
            // dialog at 0%.
            setInstallProgress(0);
        } else {
            showToast(getString(2131886874));
            // 不需要发送文件了，只需要发送自定义表盘的指令
            BigFileTransfer.getInstance(getContext()).startDiyDial(dataPacket);
        }
    }

    /**
     * 应用预览颜色
     */
    private void applyPreviewColor(int color) {
        // Stored for startInstall; the slot contents are redrawn before tinting, so every visible
        // icon and text receives the color.
        textColor = color;

        updateElementVisibility(topIndex, true);
        updateElementVisibility(bottomIndex, false);

        getBinding().includeDiyElement.topIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        getBinding().includeDiyElement.bottomIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        getBinding().includeDiyElement.timeText.setTextColor(color);
        getBinding().includeDiyElement.topWeekText.setTextColor(color);
        getBinding().includeDiyElement.bottomWeekText.setTextColor(color);
        getBinding().includeDiyElement.topValueText.setTextColor(color);
        getBinding().includeDiyElement.bottomValueText.setTextColor(color);

        // Time and weekday are refreshed to the current moment on each color change.
        getBinding().includeDiyElement.timeText.setText(DateUtils.formatTimestamp(System.currentTimeMillis(), "HH:mm"));
        getBinding().includeDiyElement.topWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
        getBinding().includeDiyElement.bottomWeekText.setText(FormatUtils.weekdayName(System.currentTimeMillis()));
    }

    /**
     * 显示进度对话框
     */
    private void showProgressDialog() {
        try {
            // A dialog and view are created only when none is showing; later calls reuse
            // progressView and only update its texts and bar.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressView = getLayoutInflater().inflate(2131492978, null);
                progressDialog = new ProgressDialog(requireActivity());
                progressDialog.setCustomView(progressView);
                progressDialog.show();
            }

            TextView progressTitle = progressView.findViewById(2131297702);
            TextView progressPercentage = progressView.findViewById(2131296568);
            TextView progressText = progressView.findViewById(2131297629);

            progressTitle.setText(getString(2131886797));
            progressPercentage.setText(getString(2131886798));
            ProgressBar progressBar = progressView.findViewById(2131296780);
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");

        } catch (Exception e) {
            // If anything in building or updating the dialog throws, the transfer is released.
            BigFileTransfer.getInstance(getContext()).release();
        }
    }

}
