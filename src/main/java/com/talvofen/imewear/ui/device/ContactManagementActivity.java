/*
 * Lets the user pick phone contacts and adds them to the watch's contact file and to local
 * storage. initView builds viewModel, loads the pinyin dictionary and creates the adapter;
 * initData then loads the phone contacts or asks for READ_CONTACTS, snapshots the stored contacts
 * into allContacts and creates deviceListener. An import tap starts BigFileTransfer with that
 * listener; once the watch reports a usable state, the listener checks the selection and the
 * 100-contact limit and writes the snapshot plus the picks. The "event_sync_contacts" bus event
 * then saves the picks locally and closes the screen. Search text and the select-all box rebuild
 * selectedContacts, which the adapter shows and the letter side bar scrolls through.
 */
package com.talvofen.imewear.ui.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.PermissionHelper;

import com.talvofen.base.BaseActivity;
import com.talvofen.db.entity.ContactEntity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.adapter.ContactManagementAdapter;
import com.talvofen.imewear.databinding.ActivityContactManagementBinding;
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory;
import com.talvofen.util.EmojiExcludeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.DialogCallback;
import app.chart.data.SortableName;
import app.device.DeviceState;
import app.dialog.ConnectionChecker;
import app.dialog.ContactUtils;
import app.dialog.LoadingDialogManager;
import app.dialog.PinyinConverter;
import app.dialog.PromptDialogManager;
import app.listener.DeviceStatusListener;
import app.transfer.BigFileTransfer;

/**
 * 联系人导入与管理界面
 * <p>
 * 功能说明：
 * - 从系统通讯录读取并展示联系人列表，支持按关键字搜索；
 * - 支持多选联系人并导入到手表联系人存储；
 * - 支持通过字母侧边栏快速跳转到指定索引；
 * - 与手表的交互通过 BigFileTransfer 将联系人写入设备文件完成；
 */
public class ContactManagementActivity extends BaseActivity<ActivityContactManagementBinding> {
    // 当前展示的通讯录联系人列表
    public List<SortableName> selectedContacts = new ArrayList<>();

    // RecyclerView 的适配器：负责渲染联系人列表
    public ContactManagementAdapter adapter;

    // 设备侧状态监听：负责处理同步进度、异常与完成回调
    public DeviceStatusListener deviceListener;

    /**
     * Assigned in initView; loadContacts, the search watcher and select-all all pass it to
     * ContactUtils.searchContacts.
     */
    public SqDataViewModel viewModel;

    // 本地已保存的联系人
    public List<ContactEntity> allContacts;

    /**
     * 加载系统通讯录并刷新列表数据
     *
     * @return 是否已获得通讯录权限
     */
    public final boolean loadContacts() {
        // Without the contacts permission the header bar is hidden and false is returned, which
        // makes initData ask for the permission and onRequestPermissionsResult show the settings
        // dialog.
        if (!PermissionHelper.getInstance().hasContacts(this)) {
            getBinding().firstBar.setVisibility(View.INVISIBLE);
            return false;
        }

        // 清空上次内容，避免重复
        selectedContacts.clear();

        // 读取联系人
        selectedContacts = ContactUtils.searchContacts(this, viewModel, "", false);
        // 列表为空时显示 secondBar 提示
        getBinding().secondBar.setVisibility(selectedContacts.isEmpty() ? View.VISIBLE : View.GONE);
        // With zero results firstBar becomes INVISIBLE and keeps its space, whereas the select-all
        // and search paths set it GONE.
        getBinding().firstBar.setVisibility(selectedContacts.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // 向适配器注入初始数据
        adapter.setContacts(selectedContacts);
        // true only means the permission is held; an empty result still returns true.
        return true;
    }


    /**
     * 过滤出当前被勾选的联系人
     *
     * @param originalList 原始列表
     * @return 已选中的联系人列表（按原列表顺序）
     */
    public final List<SortableName> filterSelected(List<SortableName> originalList) {
        // Both branches return a new list in the original order, and an empty input gives an empty
        // list; the selection is read from each item's isSelected at the moment of the call.
        List<SortableName> selectedList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Java 8+ 使用 stream，语义更简洁
            selectedList = originalList.stream()
                    .filter(SortableName::isSelected)
                    .collect(Collectors.toList());
        } else {
            // 兼容低版本 Android：手动循环过滤
            for (SortableName name : originalList) {
                if (name.isSelected()) {
                    selectedList.add(name);
                }
            }
        }
        return selectedList;
    }

    /**
     * 右侧字母索引点击后，滚动到对应分组首个项目
     *
     * @param position 被点击的字母在索引中的位置（未使用）
     * @param str      选中的字母
     */
    public final void scrollToContact(int position, String str) {
        // 遍历列表找到首个与 str 匹配的项，滚动到该位置
        for (int i = 0; i < selectedContacts.size(); i++) {
            // Linear search from the top: the first row whose letter matches, ignoring case, is
            // scrolled to, and if no row has that letter the list does not move.
            if (str.equalsIgnoreCase(selectedContacts.get(i).getLetter())) {
                getBinding().recyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * 导入按钮点击：将已选择的联系人写入到手表
     * <p>
     * 流程：检查网络 -> 防抖 -> 显示加载框 -> 启动文件写入
     *
     * @param v 触发该事件的视图（导入按钮）
     */
    public final void onImportClick(View v) {
        // 1) 连接校验：未连接时中止
        if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.connection_error))) {
            return;
        }

        // 2) 防抖：重复点击不触发
        if (!AppUtils.isDoubleClick(getBinding().button)) {
            // 3) 显示加载弹窗，开始与手表通信/写入文件
            LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.loading_write));
            // The import itself happens later in deviceListener.onStateChanged, which reads the
            // selection at that moment rather than at the tap; the loading dialog stays until the
            // listener, a busy state or receiveEvent dismisses it.
            BigFileTransfer.getInstance(ContactManagementActivity.this).start(deviceListener);
        }
    }

    /**
     * 全选复选框监听：切换全选状态并更新界面与列表
     *
     * @param buttonView 复选框视图（未使用）
     * @param isChecked  是否处于选择全部状态
     */
    public final void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // 按钮文案切换：全选/取消
        if (isChecked) {
            getBinding().checkBox.setText(getString(R.string.cancel));
        } else {
            getBinding().checkBox.setText(getString(R.string.select_all));
        }
        // 清空后按当前搜索关键字重新读取
        selectedContacts.clear();

        // The current search text is kept and isChecked is passed as the last argument, where
        // loadContacts and the search watcher pass false, so typing after select-all reloads with
        // false.
        selectedContacts = ContactUtils.searchContacts(this, viewModel, getBinding().searchEdit.getText() + "", isChecked);
        // 列表为空时显示 secondBar 提示
        getBinding().secondBar.setVisibility(selectedContacts.isEmpty() ? View.VISIBLE : View.GONE);
        getBinding().firstBar.setVisibility(selectedContacts.isEmpty() ? View.GONE : View.VISIBLE);
        // 更新列表数据
        adapter.setContacts(selectedContacts);
    }

    /**
     * 搜索框焦点变化：失焦时收起键盘
     *
     * @param v        搜索输入框
     * @param hasFocus 是否获取焦点
     */
    public final void hideKeyboard(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Hides the keyboard using the field's window token; gaining focus does nothing here.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示自定义权限引导对话框。
     *
     * @param title               对话框标题
     * @param message             对话框消息内容
     * @param cancelTitle         取消按钮显示文本
     * @param confirmButtonTitle  确认按钮显示文本
     */
    public final void showPermissionDialog(String title, String message, String cancelTitle, String confirmButtonTitle) {
        // showCancelableConfirm receives the confirm text before the cancel text; confirm opens
        // this app's details page in system settings, where the permission can be granted, and
        // cancel finishes the activity.
        PromptDialogManager.getInstance().showCancelableConfirm(this,title,message,confirmButtonTitle,cancelTitle, new DialogCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",
                        getPackageName() , null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void cancel() {
                finish();
            }
        });
    }

    @Override
    public ActivityContactManagementBinding createBinding() {
        return ActivityContactManagementBinding.inflate(getLayoutInflater());
    }

    /**
     * 初始化页面数据与监听：
     * - 注册 EventBus（接收设备同步结果）；
     * - 加载系统通讯录；
     * - 绑定设备状态监听，完成 UI 与交互反馈闭环；
     */
    @Override
    public void initData() {
        // Registered before the load so receiveEvent can get write results; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // This uses adapter and viewModel, so initView must already have run. Without the contacts
        // permission it is asked for; onRequestPermissionsResult (1006) loads the list.
        if (!loadContacts()) {
            // 1006 is the request code that onRequestPermissionsResult checks, so the two have to
            // stay equal.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1006);
        }

        // The stored contacts are snapshotted once here; the 100 check and the written file both
        // build on it, so contacts stored after this point are not counted.
        allContacts = viewModel.getContactViewModel().loadContacts();

        deviceListener = new DeviceStatusListener() {

            @Override
            public void onStateChanged(int v) {
                // Uses the same ready codes as ContactActivity: NONE, LOW_BATTERY or PLAY start
                // the write, and any other code goes to handleBusyState on the UI thread.
                if (v == DeviceState.NONE.getCode() || v == DeviceState.LOW_BATTERY.getCode() || v == DeviceState.PLAY.getCode()) {
                    List<SortableName> data = filterSelected(adapter.getContacts());
                    // With nothing selected a toast appears, the loading dialog closes and nothing
                    // is written.
                    if (data.size() == 0) {
                        runOnUiThread(this::showNoSelectionTip);
                        LoadingDialogManager.getInstance().dismissLoading();
                        return;
                    }

                    // 手表最多可以添加100个联系人
                    if ((allContacts.size() + data.size()) > 100) {
                        runOnUiThread(this::showLimitTip);
                        LoadingDialogManager.getInstance().dismissLoading();
                        return;
                    }

                    // The new entries go to a copy, so a retry after a failed write starts again
                    // from the snapshot and the 100 check counts each pick once.
                    List<ContactEntity> contacts = new ArrayList<>(allContacts);
                    for (SortableName item : data) {
                        // Each pick becomes a ContactEntity built from its name, extra and letter
                        // with the last flag false, appended after the stored contacts.
                        contacts.add(new ContactEntity(item.getName(), item.getExtra(), item.getLetter(), false));
                    }

                    // The write completes through the "event_sync_contacts" bus event handled in
                    // receiveEvent.
                    BigFileTransfer.getInstance(ContactManagementActivity.this).writeContactsFile(contacts);
                } else {
                    runOnUiThread(() -> handleBusyState(v));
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

            public final void showNoSelectionTip() {
                showToast(getString(R.string.no_selected_contacts));
            }

            public final void showLimitTip() {
                showToast(getString(R.string.max_contacts));
            }

            public final void handleBusyState(int v) {
                // Every busy code closes the loading dialog; only charging and an active call also
                // show a toast.
                LoadingDialogManager.getInstance().dismissLoading();
                if (v == DeviceState.STATE_CHARGE.getCode()) {
                    showToast(getString(R.string.phone_set_while_charging));
                } else if (v == DeviceState.CALL.getCode()) {
                    showToast(getString(R.string.phone_set_during_call));
                }
            }
        };

        // 右侧字母索引点击回调：滚动到对应分组
        getBinding().sideBar.setOnStrSelectCallBack(this::scrollToContact);
    }

    /**
     * 初始化界面组件：
     * - 加载多音字词典；
     * - 设置 RecyclerView 布局与适配器；
     * - 设置导入按钮、全选复选框、搜索框的监听；
     * - 限制搜索输入的长度并过滤表情；
     */
    @Override
    public void initView() {

        // viewModel is set first because the contact search below and initData both use it.
        viewModel = new ViewModelProvider(this, new SqDataViewModelByFactory()).get(SqDataViewModel.class);

        // 预加载多音字词典，提高拼音匹配准确度
        PinyinConverter.loadDictionary(this, "DuoYinZi.txt");

        // 若有通讯录权限，预先读取一次联系人（避免空白列表）
        if (PermissionHelper.getInstance().hasContacts(this)) {
            // With the permission, the adapter starts with the full unfiltered list; without it,
            // the adapter starts with the empty list, which initData's permission flow fills
            // later.
            selectedContacts = ContactUtils.searchContacts(this, viewModel, "", false);
        }

        // 初始化适配器
        adapter = new ContactManagementAdapter(this, selectedContacts);

        // 使用线性布局管理器，设置方向和内容
        LinearLayoutManager layoutManager = new LinearLayoutManagerScrollTop(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // 绑定 RecyclerView 和适配器
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setAdapter(adapter);

        // 按钮绑定：点击触发导入流程
        getBinding().button.setOnClickListener(this::onImportClick);

        // 全选复选框监听：切换全选/取消逻辑
        getBinding().checkBox.setOnCheckedChangeListener((SedentaryReminderActivity.OnCheckBoxClickListener) this::onSelectAllChanged);

        // 限制搜索框输入在 12 字符以内且過濾 Emoji，防止输入表情
        getBinding().searchEdit.setFilters(new InputFilter[]{
                new EmojiExcludeFilter()});
        // setFilters replaces the earlier array, so this call is the one in effect: emoji are
        // filtered and input is capped at 12 characters.
        getBinding().searchEdit.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(12)});


        // 搜索框文本监听：实时按关键字过滤结果
        getBinding().searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* no-op */ }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the search with the whole text and passes false for the
                // selection; without the permission, edits leave the list unchanged.
                String keyword = s.toString();
                // 若拥有通讯录权限，再按关键字过滤列表
                if (PermissionHelper.getInstance().hasContacts(ContactManagementActivity.this)) {
                    // 1) 获取全部数据
                    selectedContacts.clear();
                    selectedContacts = ContactUtils.searchContacts(ContactManagementActivity.this, viewModel, keyword, false);
                    // 列表为空时显示 secondBar 提示
                    getBinding().secondBar.setVisibility(selectedContacts.isEmpty() ? View.VISIBLE : View.GONE);
                    getBinding().firstBar.setVisibility(selectedContacts.isEmpty() ? View.GONE : View.VISIBLE);
                    adapter.setContacts(selectedContacts);
                }
            }
        });

        // 焦点变化监听：失焦时自动收起软键盘
        getBinding().searchEdit.setOnFocusChangeListener(this::hideKeyboard);
    }

    /**
     * 权限申请回调：
     * - 申请通讯录权限后回调；
     * - 若仍无权限则弹出引导对话框（授权/取消）；
     *
     * @param requestCode  请求码（与申请时一致）
     * @param permissions  申请的权限列表
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant arrays are not read; loadContacts checks the permission again, and if it is
        // still missing the dialog offers settings or closes the screen.
        if (requestCode == 1006) {
            if (!loadContacts()) {
                showPermissionDialog(getString(R.string.auth_contacts), getString(R.string.contact_auth_desc), getString(R.string.later), getString(R.string.go_settings));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be showing and drops the bus subscription made in
        // initData.
        LoadingDialogManager.getInstance().dismissLoading();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收 EventBus 事件：设备端联系人写入结果通知
     * <p>
     * 事件：event_sync_contacts
     * - 将已选中的联系人保存到本地；
     * - Toast 提示后关闭页面返回上一层；
     *
     * @param event 事件标识
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {

        if ("event_sync_contacts".equals(event)) {
            // The selection is read again from the adapter when the event arrives, and each pick
            // is saved with the same fields and false flag as in the written file.
            List<SortableName> data = filterSelected(adapter.getContacts());
            for (SortableName item: data) {
                viewModel.getContactViewModel().saveContact(new ContactEntity(item.getName(), item.getExtra(), item.getLetter(), false));
            }
            LoadingDialogManager.getInstance().dismissLoading();
            // finish closes this screen; when ContactActivity resumes, it posts a refresh of its
            // list.
            showToast(getString(R.string.syncing_data_wait_for_a_while));
            finish();
        }
    }
}
