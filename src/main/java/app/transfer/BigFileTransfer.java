/*
 * Sends a file payload in chunks to a connected Bluetooth device: a dial file, a wallpaper
 * background or a contact file built here, using one shared instance from getInstance. Each flow
 * starts with a request command, and the device's replies arrive either as EventBus string events
 * in receiveEvent or through the IntParamListener registered with KernelManager. A window reply
 * starts sendChunks, and each group ends with a group checksum. The next removal reply either
 * sends another group or, once every byte is sent, the whole-file checksum, and an ack finishes.
 * TransferState holds the payload and offsets that all steps share, and TransferWatchdog checks
 * every second for a timeout or a disconnect.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.ByteUtils;
import app.util.FileUtils;
import app.util.LogUtils;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.ContactEntity;
import com.talvofen.kernel.CommonUtils;
import com.talvofen.kernel.ConnectionUtil;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.KernelManager;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.protocol.model.DiyDialBean;

import app.file.FileType;
import app.device.DeviceState;
import app.device.DialBackgroundMode;
import device.callback.IntParamListener;
import app.model.DialBgParams;
import app.listener.DeviceStatusListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigFileTransfer {

    /**
     * Cleared by release, so the next getInstance call builds a fresh object and registers its
     * callbacks again.
     */
    public static BigFileTransfer instance;
    public TransferState state = new TransferState();
    /**
     * Upper bound in bytes of one group; each group is split into packets and closed by one group
     * checksum.
     */
    public final int blockSize = 4096;

    public DeviceStatusListener listener;
    /**
     * Main-looper handler, so the watchdog runs on the main thread, the same thread receiveEvent
     * is delivered on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public BigFileTransfer.TransferWatchdog transferWatchdog = null;
    /**
     * Set only when an instance is created; writeContactsFile takes its external cache directory
     * from it.
     */
    public static Context appContext;
    /**
     * Set by startDiyDial; the diy-dial-need event reads its background mode and data, so it must
     * be set before that event arrives.
     */
    public DialBgParams params;

    /**
     * Registers at construction; start registers again, and EventBus registration is guarded by
     * isRegistered.
     */
    public BigFileTransfer() {
        registerCallbacks();
    }

    /**
     * Lazy, unsynchronized singleton; the context passed on later calls is ignored until release
     * clears the instance.
     */
    public static BigFileTransfer getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new BigFileTransfer();
        }
        return instance;
    }

    /**
     * Starts the session and the watchdog before the listener is attached, then sends a
     * device-state query; the state events handled in receiveEvent are forwarded to this listener.
     */
    public void start(DeviceStatusListener listener) {
        startTransfer();
        registerCallbacks();
        this.listener = listener;
        sendBytes(ServiceLocator.getDeviceInfoService().getDeviceState());
    }

    /**
     * Payload length used by the start commands and by the end-of-data test; 0 when no payload is
     * loaded.
     */
    public final int dataLength() {
        return state.getData() == null ? 0 : state.getData().length;
    }

    /**
     * Sends the DIY dial element settings, merging params with the stored dial info or a default
     * DiyDialBean when none is stored, then queries the dial info; the diy-dial need and no-need
     * events in receiveEvent continue this flow.
     */
    public void startDiyDial(DialBgParams params) {
        this.params = params;
        state.setRunning(true);
        DiyDialBean diyDialBean = SettingsHelper.getDiyDialInfo();
        if (diyDialBean == null) {
            diyDialBean = new DiyDialBean();
        }
        sendBytes(ServiceLocator.getDialOperateService().setDiyDialElement(diyDialBean.getDiyDialCode(), params.getX(), params.getY(), params.getColor(), params.getSize(),
                params.getStyle(), diyDialBean.getBgTotal(), diyDialBean.getRandomDisplay(), diyDialBean.getBgSwitchInterval(), params.getBgMode()));
        sendBytes(ServiceLocator.getDialOperateService().getDiyDialInfo());
    }

    /**
     * Reads back the contact file just written at the state path, starts the session, then
     * requests the device's contact MD5; event_read_md5_finish then sends the contact start
     * command.
     */
    public final void startContactSync() {
        state.setData(FileUtils.readFileBytes(state.getPath()));
        startTransfer();

        sendBytes(ServiceLocator.getDeviceInfoService().getContactMd5());
    }

    public final void registerCallbacks() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Every handler below first returns when state is not running, so replies are dropped
        // outside a transfer.
        KernelManager.getInstance().addCallback(new IntParamListener() {
            @Override
            public void onAck(int data1) {
                // Final acknowledgement: progress is forced to 100, the listener is told and
                // everything is released.
                if (!state.isRunning()) return;

                LogUtils.logDebug("大文件 传输完成，type=" + data1);

                // 最终进度
                updateProgress(100);

                if (listener != null) {
                    listener.onFinish();
                }

                release();
            }

            @Override
            public void onWindow(int len, int d, int packetCount, int d2, int data4_packetIndexBase) {
                if (!state.isRunning())
                    return;

                // Exceptions are only logged, so a group that fails before its checksum leaves the
                // watchdog to end the transfer once the timeout passes.
                try {
                    LogUtils.logDebug("设备返回传输参数，每组包数量：" + packetCount + "，包长度：" + len);

                    // 每次接收到新的参数时，更新当前传输的参数
                    state.setSentOffset(0); // 重置当前发送位置
                    state.setPacketLength(len); // 设置包长度
                    state.setPacketCount(packetCount); // 设置每组的包数量
                    sendChunks(data4_packetIndexBase); // 使用新的参数开始发送数据
                } catch (Exception e) {
                    LogUtils.logInfo(e.getMessage());
                }
            }

            @Override
            public void onSelect(int data1) {
                if (!state.isRunning()) return;

                if (listener != null) {
                    listener.onFailed();
                }

                release();
            }

            @Override
            public void onRemove(int data4_packetIndexBase) {
                if (!state.isRunning())
                    return;

                // A sentOffset that has reached the payload length means the last group is done,
                // so the whole-file checksum follows and onAck then ends the session.
                if (state.getSentOffset() >= dataLength()) {
                    sendFileCrc(data4_packetIndexBase);
                } else {
                    // 尚未发送完，继续发送下一组
                    sendChunks(data4_packetIndexBase);
                }
            }
        });
    }

    /**
     * Detaches the kernel callback, stops watchdog polling and clears the listener and the
     * singleton; state keeps its running flag and payload.
     */
    public void release() {
        KernelManager.getInstance().addCallback(null);
        cancelWatchdog();
        listener = null;
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    // 发送一组中的多个数据包
    public final void sendChunks(int packetIndexBase) {
        // Chunk payload is one less than the device's packet length, e.g. a length of 245 gives
        // 244-byte chunks.
        int maxChunk = state.getPacketLength() - 1;  // 当前包长度减1
        state.getPacketCount();

        if (state.getData() == null)
            return;

        // 计算本次组要发送多少字节
        int groupSize = state.getSentOffset() + blockSize > state.getData().length ? state.getData().length - state.getSentOffset() : blockSize;

        // 当前组CRC
        byte groupChecksum = 0;

        // Group size is blockSize or the remaining tail, e.g. a 10000-byte payload at offset 8192
        // gives 1808 bytes, sent as seven 244-byte chunks plus one of 100.
        byte[] groupData = new byte[groupSize];
        System.arraycopy(state.getData(), state.getSentOffset(), groupData, 0, groupData.length);

        int sent = 0;
        // Each chunk is copied from sentOffset, which advances after every send, so the chunks run
        // on through the payload and the running checksum covers exactly this group's bytes.
        while (sent < groupSize) {
            byte[] chunk;

            // 取一包数据，不能超过 maxChunk 和当前组的数据大小
            if (sent + maxChunk <= groupSize) {
                chunk = new byte[maxChunk];
            } else {
                chunk = new byte[groupSize - sent];
            }

            sent += chunk.length;

            // 获取当前包数据
            System.arraycopy(state.getData(), state.getSentOffset(), chunk, 0, chunk.length);

            // 发送当前包数据
            byte[] data = ServiceLocator.getBigFileService().fileData(chunk);
            sendBytes(data);
            state.setSentOffset(state.getSentOffset() + chunk.length);

            // 计算当前包数据的校验和
            groupChecksum = ByteUtils.checksum(groupChecksum, chunk);

            // 计算进度并更新
            double rawProgress = state.getProgressBase() + ((double) state.getSentOffset() / (double) state.getData().length) * state.getProgressScale();
            // Maps sentOffset into the range progressBase to progressBase + progressScale; with
            // the defaults 0 and 100, offset 8436 of 10000 gives 84.36.
            double roundedProgress = roundTwoDecimals(rawProgress);
            updateProgress(roundedProgress);
        }

        // Sending the group checksum also refreshes lastActivityTime, which keeps the watchdog
        // from timing out between groups.
        sendGroupCrc(groupChecksum, packetIndexBase);  // 将校验和发送
    }

    // 发送文件整体 CRC 校验
    public final void sendFileCrc(int packetIndexBase) {
        // Checksum over the whole payload, folded from 0 with the same function used per group.
        byte checksum = ByteUtils.checksum((byte) 0, state.getData());

        state.setLastActivityTime(System.currentTimeMillis());

        sendBytes(ServiceLocator.getBigFileService().fileCrcCheck(packetIndexBase, 1, checksum));

        // 通知同步联系人
        EventBus.getDefault().post("event_sync_contacts");
    }

    // 发送校验和指令
    public final void sendGroupCrc(byte checksum, int packetIndexBase) {
        // 发送校验和
        sendBytes(ServiceLocator.getBigFileService().groupCrcCheck(packetIndexBase, 1, checksum));

        state.setLastActivityTime(System.currentTimeMillis());
    }

    /**
     * Device-state events are forwarded to the listener as DeviceState codes and ignored when no
     * listener is attached; the need, no-need and MD5 events move the dial, DIY dial and contact
     * flows on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        switch (event) {
            case "event_state_charge": // 充电
                if (this.listener == null)
                    return;

                this.listener.onStateChanged(DeviceState.STATE_CHARGE.getCode());
                break;
            case "event_device_request_update_dial_need": // 设备需要更新表盘
                // 需要更新 发送升级指令
                byte[] data = ServiceLocator.getBigFileService().runBigFile(FileType.INSTALL_DIAL.key, 1, BleFacade.getSharedInstance().getBleApi().getPacketLimit(), dataLength()); // 调用启动传输接口
                // Announces the dial file loaded by applyDialFile with its length and the BLE
                // packet limit; startTransfer then starts watchdog timing, and the device's window
                // reply starts the sending.
                sendBytes(data);
                startTransfer();
                break;
            // A no-need answer only clears running; the watchdog stops at its next tick, and the
            // callbacks stay registered until release.
            case "event_device_request_update_dial_no_need":
                // 不需要更新
                state.setRunning(false);
                break;
            case "event_call": // 来电
                if (this.listener == null)
                    return;

                this.listener.onStateChanged(DeviceState.CALL.getCode());
                break;
            case "event_none": // 无状态
                if (this.listener == null)
                    return;

                this.listener.onStateChanged(DeviceState.NONE.getCode());
                break;
            case "event_play": // 播放
                if (this.listener == null)
                    return;

                this.listener.onStateChanged(DeviceState.PLAY.getCode());
                break;
            case "event_low_battery": // 低电量
                if (this.listener == null)
                    return;

                this.listener.onStateChanged(DeviceState.LOW_BATTERY.getCode());
                break;
            case "event_device_request_diy_dial_need":
                // Only the update-background mode sends a file; other modes leave running as
                // startDiyDial set it, and this path starts no watchdog.
                if (params.getBgMode() == DialBackgroundMode.UPDATE_DIAL_BG.getCode()) { // 更新表盘背景
                    state.setData(params.getBgData());
                    // 使用大文件命令
                    byte[] sdData = ServiceLocator.getBigFileService().runBigFile(FileType.WALLPAPER.key, 1, BleFacade.getSharedInstance().getBleApi().getPacketLimit(), dataLength());
                    sendBytes(sdData);
                    startTransfer(); // 开启传输
                }
                break;
            case "event_device_request_diy_dial_no_need":
                state.setRunning(false);
                break;
            case "event_read_md5_finish":
                SettingsHelper.getDeviceContactMd5();
                LogUtils.logDebug("联系人读取到设备当前MD5...");

                // Requires state data set by startContactSync; the start command carries the
                // contact file length.
                byte[] runBigFileCmd = ServiceLocator.getBigFileService().runBigFile(FileType.CONTACT.key, 1, BleFacade.getSharedInstance().getBleApi().getPacketLimit(), state.getData().length); // 调用启动传输接口
                sendBytes(runBigFileCmd);

                LogUtils.logDebug("开始启动同步联系人...");
                break;
        }
    }

    /**
     * Loads the dial file as the payload and asks the device whether it needs the update; the
     * answer comes back as one of the update-dial events.
     */
    public void applyDialFile(String path) {
        state.setData(FileUtils.readFileBytes(path));

        byte[] data = ServiceLocator.getDialOperateService().appNotifyUpdateDial(true);
        sendBytes(data);
    }

    /**
     * Sets running, zeroes progress and stamps the activity time; one watchdog Runnable is reused
     * and posted at once.
     */
    public final void startTransfer() {
        state.setRunning(true);
        state.setProgress(0);

        if (transferWatchdog == null) {
            transferWatchdog = new TransferWatchdog();
        }
        state.setLastActivityTime(System.currentTimeMillis());
        handler.post(transferWatchdog);
    }

    /**
     * Removes pending watchdog posts; the Runnable itself is kept for reuse.
     */
    public final void cancelWatchdog() {
        if (transferWatchdog != null) {
            handler.removeCallbacks(transferWatchdog);
        }
    }

    /**
     * 联系人文件格式
     * <p>
     * 文件头
     * [2]  联系人数量（偏移 16）
     * <p>
     * 每个联系人:
     * [2]  数据偏移
     * [1]  名字字节数量
     * [1]  号码字节数量（最多15字节）
     * <p>
     * 之后依次为各联系人的名字和号码内容
     *
     * @param contactList 完整联系人列表（包含名字、号码）
     */

    public void writeContactsFile(List<ContactEntity> contactList) {
        // 总缓冲区
        byte[] contactBytes = new byte[5 * 1024];

        // 写入文件头
        byte[] bigFileHead = ByteUtils.encodeHeader(ByteUtils.createHeader());
        // The header sits at the start of the 5 KB buffer, and the contact count goes at offsets
        // 16 and 17.
        System.arraycopy(bigFileHead, 0, contactBytes, 0, bigFileHead.length);

        // nameIndex is each contact's data offset, counted from the start of the name and number
        // area; contactIndex is the last written position, so writes go to contactIndex + 1.
        int nameIndex = 0, contactIndex = 17;

        // 写入联系人数量（2字节）
        byte[] countBytes = ByteUtils.intToBytes(contactList.size());
        contactBytes[16] = countBytes[1];
        contactBytes[17] = countBytes[0];

        // 写入索引和名称/电话的字节数量
        for (int i = 0; i < contactList.size(); i++) {
            String contactName = CommonUtils.truncateToMaxBytes(contactList.get(i).getName());
            String contactNumber = contactList.get(i).getNumber().replace(" ", "");

            byte[] indexBytes = ByteUtils.intToBytes(nameIndex);
            byte[] nameBytes = ByteUtils.stringToBytes(contactName);
            byte[] numberBytes = ByteUtils.stringToBytes(contactNumber);

            int nameByteCount = nameBytes.length;
            int numberByteCount = Math.min(numberBytes.length, 15);

            // Index entries take 4 bytes from offset 18: two offset bytes, then the name length
            // and the number length, e.g. two contacts fill 18 to 25 and leave contactIndex at 25.
            contactBytes[contactIndex + 1] = indexBytes[1];
            contactBytes[contactIndex + 2] = indexBytes[0];
            contactBytes[contactIndex + 3] = (byte) nameByteCount;
            contactIndex += 4;
            contactBytes[contactIndex] = (byte) numberByteCount;

            // A 6-byte name with an 11-byte number gives the next contact an offset of 17.
            nameIndex = nameIndex + nameByteCount + numberByteCount;
        }

        // 写入名称和电话号码的数据
        for (int i = 0; i < contactList.size(); i++) {
            // Names and numbers are encoded exactly as in the first loop, so the lengths match the
            // index entries; numbers longer than 15 bytes are cut.
            String contactName = CommonUtils.truncateToMaxBytes(contactList.get(i).getName());
            String contactNumber = contactList.get(i).getNumber();
            contactNumber = contactNumber.replace(" ", ""); // 去掉空格

            byte[] nameBytes = ByteUtils.stringToBytes(contactName);
            byte[] numberBytes = ByteUtils.stringToBytes(contactNumber);

            int nameByteCount = nameBytes.length;
            int numberByteCount = Math.min(numberBytes.length, 15);

            System.arraycopy(nameBytes, 0, contactBytes, contactIndex + 1, nameByteCount);
            contactIndex += nameByteCount;

            System.arraycopy(numberBytes, 0, contactBytes, contactIndex + 1, numberByteCount);
            contactIndex += numberByteCount;
        }

        // contactIndex is the last written position, hence the length of contactIndex + 1.
        byte[] result = new byte[contactIndex + 1];
        System.arraycopy(contactBytes, 0, result, 0, contactIndex + 1); // 去除多余的空字节

        // 生成文件路径
        String cacheDir = appContext.getExternalCacheDir() + "/contact.bin";
        // The path is kept in state so startContactSync reads the same file back.
        this.state.setPath(cacheDir);

        // 写入文件
        boolean write_result = FileUtils.writeBytesToFile(result, this.state.getPath());
        // The sync starts only if the write succeeded; otherwise no listener hears anything.
        if (write_result) {
            startContactSync();
        }
    }

    /**
     * HALF_UP at two decimals on the decimal form of the double, e.g. 12.345 becomes 12.35.
     */
    public static double roundTwoDecimals(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    // 更新进度条，并通知监听器
    public final void updateProgress(double p) {
        LogUtils.logDebug("大文件，进度：" + p);
        state.setProgress(p);

        if (listener != null) listener.onProgress(p);
    }


    /**
     * Every outgoing command in this class goes through this method.
     */
    public final void sendBytes(byte[] data) {
        ServiceLocator.sendWhenConnectedAndNotUpgrading(data);
    }

    /**
     * Polls once per second while running; each branch that ends a transfer returns without
     * reposting, which stops polling.
     */
    public class TransferWatchdog implements Runnable {

        @Override
        public void run() {
            if (!state.isRunning()) return;

            // Inactivity counts from the last start or checksum send, not from each packet, and
            // the default limit is 30 s.
            if (System.currentTimeMillis() - state.getLastActivityTime() > state.getTimeoutMillis()) {

                LogUtils.logDebug("大文件 蓝牙数据发送超时");

                // 传输超时
                if (listener != null) {
                    listener.onFailed();
                    release();
                }
                return;
            }

            if (!ConnectionUtil.isDeviceConnected()) {

                LogUtils.logDebug("大文件传输中断，蓝牙断开连接");

                // 断开连接
                if (listener != null) {
                    listener.onDisconnected();
                    release();
                }
                return;
            }

            handler.postDelayed(this, 1000);
        }
    }
}
