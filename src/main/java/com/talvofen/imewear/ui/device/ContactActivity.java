/*
 * Shows the contacts stored for the watch and keeps them in step with the watch's contact file. A
 * delete tap, after a confirm dialog, records the index, the list and a PendingAction, then starts
 * BigFileTransfer with deviceListener. When the watch reports a usable state, the listener writes
 * the shortened list, and the later "event_sync_contacts" bus event applies the same change to
 * local storage and refreshes the list. The SOS tap instead updates flags through the view model
 * and pushes the SOS number straight to the watch. initData uses viewModel, which only initView
 * assigns, so initView has to run first.
 */
package com.talvofen.imewear.ui.device;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.LogUtils;

import com.talvofen.base.BaseActivity;
import com.talvofen.db.entity.ContactEntity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.adapter.ContactAdapter;
import com.talvofen.imewear.databinding.ActivityContactBinding;
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop;
import com.talvofen.kernel.CommonUtils;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory;

import app.device.DeviceState;
import app.dialog.ConnectionChecker;
import app.dialog.LoadingDialogManager;
import app.dialog.PromptDialogManager;
import app.listener.DeviceStatusListener;
import app.transfer.BigFileTransfer;

import app.model.ContactActionType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人管理界面（手表联讯录）
 * <p>
 * 功能说明：
 * - 展示已同步的联系人列表；
 * - 支持添加、删除联系人；
 * - 支持设置/取消 “SOS 紧急联系人”（唯一）；
 * - 与手表通过 BigFileTransfer 写入联系人文件进行同步；
 * <p>
 * 交互设计：
 * - 跳转至 ContactManagementActivity，从系统通讯录选择并导入联系人；
 * - 删除操作会触发对手表文件的写入，设置 SOS 会向手表下发 SOS 号码（先检查网络）；
 * - 联动 DeviceStatusListener 调整 UI 提示与错误反馈；
 */
public class ContactActivity extends BaseActivity<ActivityContactBinding> {
    /**
     * Built in initView over the contacts field; its delete and SOS callbacks lead to
     * onDeleteClick and onSosClick.
     */
    public ContactAdapter adapter;                // 联系人适配器：负责列表渲染与交互回调
    public SqDataViewModel viewModel;              // ViewModel：承载联系人数据的观察
    /**
     * Nothing in this class fills it, so the adapter starts empty and initView shows the
     * placeholder until the view model posts a list.
     */
    public List<ContactEntity> contacts = new ArrayList<>(); // 当前展示的联系人快照（用于初始数据填充）

    // 与设备打通所需的状态记录
    public List<ContactEntity> selectedContacts; // 准备写入手表的联系人列表
    /**
     * Set by the listener when it removes the entry, then read by receiveEvent to remove the same
     * contact locally; it keeps the last deleted contact until the next delete.
     */
    public ContactEntity currentEntity;          // 当前正在进行单条删除的联系人
    /**
     * Stays -1 until the first requestDelete, and the listener ignores a single delete while it is
     * -1; it is not reset after a delete finishes.
     */
    public int selectedIndex = -1;               // 当前选中联系人在列表中的索引


    /**
     * 挂起的操作类型
     * - DELETE_SINGLE_CONTACT：删除某一位联系人
     * - DELETE_ALL_CONTACT：     清空全部联系人
     * - FREE：                   空闲，无挂起的写操作
     */
    public enum PendingAction {
        DELETE_SINGLE_CONTACT,
        DELETE_ALL_CONTACT,
        FREE
    }

    /**
     * Null until onResume sets FREE, and requestDelete sets DELETE_SINGLE_CONTACT; both the
     * listener and receiveEvent switch on it, so it decides what a ready state and a sync event
     * do.
     */
    public PendingAction pendingAction; // 当前等待的写操作目标
    /**
     * Created in initData and handed to BigFileTransfer.start by requestDelete.
     */
    public DeviceStatusListener deviceListener;                    // 设备侧状态回调：成功/失败与异常处理

    // 列表为空时的占位显示（imageView + titleText；容器 recyclerView）
    public final void setEmptyState(boolean hasContacts) {
        if (hasContacts) {
            getBinding().imageView.setVisibility(View.GONE);
            getBinding().titleText.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        } else {
            getBinding().imageView.setVisibility(View.VISIBLE);
            getBinding().titleText.setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新适配器中的联系人数据
     *
     * @param items 最新的联系人列表（来自 ViewModel）
     */
    public final void updateContacts(List<ContactEntity> items) {
        // Fed by the view model's delete event; unlike onContactsChanged it leaves the empty-state
        // views as they are.
        adapter.setItems(items);
    }

    /**
     * 联系人数据变更回调：根据列表是否为空切换展示区域，并刷新适配器
     *
     * @param models 变更后的联系人列表；为空时显示空状态
     */
    public final void onContactsChanged(List<ContactEntity> models) {
        // A null or empty list only switches to the empty state, so the adapter keeps its previous
        // items behind the hidden RecyclerView.
        if ((models != null) && (models.size() > 0)) {
            setEmptyState(models.size() > 0);
            adapter.setItems(models);
        } else {
            setEmptyState(false);
        }
    }

    public final void requestDelete(int index, List<ContactEntity> contacts){
        // The loading dialog stays up until receiveEvent or handleBusyState dismisses it.
        LoadingDialogManager.getInstance().showLoadingWithMessage(ContactActivity.this, getString(R.string.loading_write));
        selectedIndex = index;
        pendingAction = PendingAction.DELETE_SINGLE_CONTACT;
        // This is the same list object the listener later removes from, so the removal changes it
        // in place before the file is written.
        selectedContacts = contacts;
        BigFileTransfer.getInstance(ContactActivity.this).start(deviceListener);
    }
    /**
     * 删除点击回调：弹窗确认后发起删除并写入手表文件
     *
     * @param v        触发视图
     * @param contacts 当前联系人列表（用于弹窗时引用最新数据）
     * @param i        被删除项索引
     */
    public final void onDeleteClick(View v, List<ContactEntity> contacts, int i) {
        // A double tap or a missing connection stops before the dialog; the connection is only
        // checked when the tap is not a double click.
        if (AppUtils.isDoubleClick(v) || !ConnectionChecker.checkNetworkOrLog(getString(R.string.connection_error))) {
            return;
        }
        PromptDialogManager.getInstance().showMessage(ContactActivity.this, getString(R.string.prompt), getString(R.string.delete_one_contact),
                () -> {
                    // Deletion starts only from the dialog's confirm action; dismissing the dialog
                    // leaves pendingAction and the list untouched.
                    requestDelete(i, contacts);
                });
    }

    /**
     * SOS 点击回调：设置/取消唯一的 SOS 紧急联系人
     *
     * @param v        触发视图
     * @param contacts 当前联系人列表
     * @param i        目标项索引
     */
    public final void onSosClick(View v, List<ContactEntity> contacts, int i) {
        if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.connection_error))) {
            // Without a connection no stored flag changes, and the other event is posted so the
            // shown rows are refreshed.
            viewModel.getContactViewModel().postContactEvent(ContactActionType.other);
            return;
        }

        // Every contact returned by queryContacts(true) first has its flag cleared; then only the
        // tapped contact gets its own isOpenSos value written back, so no other contact from this
        // query stays flagged.
        List<ContactEntity> data = viewModel.getContactViewModel().queryContacts(true);
        for (ContactEntity item : data) {
            viewModel.getContactViewModel().updateContactFlag(false, item.getName(), item.getNumber());
        }
        ContactEntity model = contacts.get(i);
        viewModel.getContactViewModel().updateContactFlag(model.isOpenSos(), model.getName(), model.getNumber());
        viewModel.getContactViewModel().postContactEvent(ContactActionType.sos);
        if (model.isOpenSos()) {
            // The name goes through CommonUtils.truncateToMaxBytes before it is sent with the
            // number; turning SOS off sends two empty strings instead.
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().setSosNumber(CommonUtils.truncateToMaxBytes(model.getName()), model.getNumber()));
        } else {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().setSosNumber("", ""));
        }
    }

    /**
     * 添加按钮点击：检查网络连接，进入联系人管理页进行选择与导入
     */
    public final void onAddClick(View view) {
        // The limit counts the rows the adapter shows; with 100 rows the toast appears and the
        // import screen is not opened.
        if ((ConnectionChecker.checkNetworkOrLog(getString(R.string.connection_error))) && !AppUtils.isDoubleClick(view)) {
            // 手表最多可以添加100个联系人
            if (adapter.getItemCount() >= 100) {
                showToast(getString(R.string.max_contacts));
                return;
            }
            navigateTo(ContactManagementActivity.class);
        }
    }

    @Override
    public ActivityContactBinding createBinding() {
        return ActivityContactBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; receiveEvent gets the watch's write
        // result through it.
        EventBus.getDefault().register(this);
        viewModel.getContactViewModel().getDeleteEvent().observe(this, this::updateContacts);
        viewModel.getContactViewModel().getOtherEvent().observe(this, this::onContactsChanged);

        deviceListener = new DeviceStatusListener() {
            @Override
            public void onStateChanged(int type) {
                LogUtils.logDebug("手表状态", "deviceStatus: type = " + type);
                // NONE, LOW_BATTERY and PLAY are the states in which the contact file is written;
                // any other code goes to handleBusyState on the UI thread.
                if (type == DeviceState.NONE.getCode() || type == DeviceState.LOW_BATTERY.getCode() || type == DeviceState.PLAY.getCode()) {
                    switch (pendingAction) {
                        case DELETE_SINGLE_CONTACT -> {
                            if (selectedIndex == -1) {
                                return;
                            }
                            // Example: deleting index 2 of five contacts stores that entry in
                            // currentEntity, leaves four in selectedContacts and writes those four
                            // to the watch.
                            currentEntity = selectedContacts.get(selectedIndex);
                            selectedContacts.remove(selectedIndex);
                            if (selectedContacts == null && currentEntity != null) {
                                return;
                            }
                            // Deleting the SOS contact also clears the SOS number on the watch, so
                            // the watch does not keep the number of a contact that is no longer in
                            // its file.
                            if (currentEntity.isOpenSos()) {
                                ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().setSosNumber("", ""));
                            }
                            BigFileTransfer.getInstance(ContactActivity.this).writeContactsFile(selectedContacts);
                        }
                        case DELETE_ALL_CONTACT -> {
                            // Posts the delete event, clears the watch's SOS number and writes an
                            // empty list; receiveEvent then clears local storage for this action.
                            viewModel.getContactViewModel().postContactEvent(ContactActionType.delete);
                            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().setSosNumber("", ""));
                            BigFileTransfer.getInstance(ContactActivity.this).writeContactsFile(new ArrayList<>());
                        }
                        default -> {
                        }
                    }
                } else {
                    runOnUiThread(() -> handleBusyState(type));
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onProgress(double v) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onDisconnected() {

            }

            public final void handleBusyState(int v) {
                // Every busy code closes the loading dialog; only charging and an active call also
                // show a toast, so other codes end silently.
                LoadingDialogManager.getInstance().dismissLoading();
                if (v == DeviceState.STATE_CHARGE.getCode()) {
                    showToast(getString(R.string.phone_set_while_charging));
                } else if (v == DeviceState.CALL.getCode()) {
                    showToast(getString(R.string.phone_set_during_call));
                }

            }
        };
    }

    @Override
    public void initView() {
        // 附带生命周期的 ViewModel 获取
        viewModel = new ViewModelProvider(this, new SqDataViewModelByFactory()).get(SqDataViewModel.class);

        // 添加按钮：进入联系人导入页面
        getBinding().button.setOnClickListener(this::onAddClick);

        // 初始化适配器
        adapter = new ContactAdapter(this, contacts);
        // contacts is still empty at this point, so the screen starts with the placeholder
        // visible.
        setEmptyState(contacts.size() > 0);
        // 使用线性布局管理器，设置方向和内容
        LinearLayoutManager layoutManager = new LinearLayoutManagerScrollTop(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setAdapter(adapter);


        // 联系人的删除按钮
        adapter.setDeleteListener(this::onDeleteClick);

        // 联系人的 SOS 按钮
        adapter.setSosListener(this::onSosClick);
    }

    public void onResume() {
        super.onResume();
        // FREE here and in onStop leaves a later sync event (another screen's import) only the
        // "please wait" toast. A delete still being written keeps its action, so the watch's
        // completion, even while the screen is in the background, deletes the local row too.
        if (pendingAction == null || BigFileTransfer.instance == null) {
            pendingAction = PendingAction.FREE;
        }
        // Each resume posts the other event, so contacts added on the import screen appear when
        // the user comes back.
        viewModel.getContactViewModel().postContactEvent(ContactActionType.other);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BigFileTransfer.instance == null) {
            pendingAction = PendingAction.FREE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still showing and unregisters the bus subscription made in
        // initData.
        LoadingDialogManager.getInstance().dismissLoading();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收 EventBus 事件：设备端联系人写入结果通知
     * <p>
     * 事件：event_sync_contacts
     * - DELETE_*：更新本地数据，并 Toast 提示
     * - 其他：提示稍候
     *
     * @param event 事件标识
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {

        if ("event_sync_contacts".equals(event)) {

            switch (pendingAction) {
                case DELETE_SINGLE_CONTACT -> {
                    if (currentEntity != null) {
                        // Uses the entity the listener stored; its name and number identify the
                        // stored row to change.
                        viewModel.getContactViewModel().updateContact(currentEntity.getName(), currentEntity.getNumber());
                    }
                    showToast(getString(R.string.operation_success));
                }
                case DELETE_ALL_CONTACT -> {
                    // 清空全部联系人
                    viewModel.getContactViewModel().clearAll();
                    showToast(getString(R.string.operation_success));
                }
                // FREE or any other action only shows the wait toast; the loading dialog is still
                // dismissed and the list refreshed below.
                default -> showToast(getString(R.string.syncing_data_wait_for_a_while));
            }
            LoadingDialogManager.getInstance().dismissLoading();
            // Posting other after every sync result refreshes the list shown.
            viewModel.getContactViewModel().postContactEvent(ContactActionType.other);
        }
    }
}
