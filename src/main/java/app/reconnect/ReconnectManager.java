/*
 * Restores a lost Bluetooth link to the stored device through one shared instance, in a mode
 * picked by onBluetoothOpened. During a firmware upgrade, startReconnectTask tries once, and then
 * a single-thread scheduler checks the link at a fixed delay; it retries until retryCount passes
 * maxRetries and then posts "event_ota_reconnect_fail". Otherwise a ReconnectThread loops, calling
 * connectDevice and sleeping each round until reset clears its state. The device, reconnecting,
 * reconnectThread, scheduler and retryCount fields are touched from callers, the scheduler thread
 * and the loop thread.
 */
package app.reconnect;

import android.os.Looper;
import android.text.TextUtils;

import app.bluetooth.BluetoothStateReceiver;
import app.data.DeviceRepository;
import app.devices.BluetoothScanner;
import app.event.EventDispatcher;
import app.util.LogUtils;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.db.entity.DeviceEntity;
import com.talvofen.kernel.DeviceManager;
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * OTA升级中实现蓝牙自动重连的逻辑
 */
public class ReconnectManager {

    /**
     * Volatile so that a write from reset on another thread is seen by the loop thread on its next
     * pass.
     */
    public volatile boolean reconnecting = false;
    public boolean enabled = true;//系统蓝牙是否已打开
    public DeviceRepository deviceDao = new DeviceRepository();
    public volatile ReconnectThread reconnectThread;
    public DeviceEntity device = new DeviceEntity();
    public volatile static ReconnectManager instance;
    public String logTag = "ReconnectTask ";
    public int intervalSeconds = 20;//每隔多久尝试重连
    public int maxRetries = 3;//重连最大次数
    public int retryCount = 0;//已重试次数
    public ScheduledExecutorService scheduler;//调度器

    /**
     * Double-checked locking: volatile makes the unlocked check see a fully built instance, and
     * the locked check stops a second one being created.
     */
    public static ReconnectManager getInstance() {
        if (instance == null) {
            synchronized (ReconnectManager.class) {
                if (instance == null) {
                    instance = new ReconnectManager();
                }
            }
        }
        return instance;
    }

    public void onBluetoothClosed() {
        log("系统蓝牙已关闭");
        enabled = false;
        this.reset();
    }

    //每隔多久尝试重连一次,成功后需关闭调度器scheduler
    public void startReconnectTask() {
        // Guards run in order: Bluetooth off posts the failure event, while an existing link or a
        // missing stored device returns quietly, and a live scheduler prevents a second one.
        if (!enabled) {
            log("蓝牙未开启");
            EventDispatcher.getInstance().post("event_ota_reconnect_fail");
            return;
        }
        if (BleFacade.getSharedInstance().getBleApi().getDeviceState()){
            return;
        }
        device = deviceDao.findDevice();
        if (device == null) {
            log("数据库找不到设备信息记录");
            return;
        }
        if (scheduler != null && !scheduler.isShutdown()) {
            log("OTA重连调度器已开启");
            return;
        }
        // With maxRetries 3 and no link, attempt 1 runs here. Checks at about 0 s, 20 s and 40 s
        // raise retryCount to 2, 3 and 4 with attempts 2 to 4, and the check near 60 s sees 4 > 3
        // and gives up.
        retryCount = 1;
        connectDevice();
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduler.scheduleWithFixedDelay(this::checkConnectionState, 0, intervalSeconds, TimeUnit.SECONDS);
    }

    public final void checkConnectionState() {
        // Catching every exception keeps the fixed-delay schedule alive, since the executor
        // suppresses later runs of a task that throws.
        try {
            log("检查连接状态...");
            boolean state = BleFacade.getSharedInstance().getBleApi().getDeviceState();
            if (!state) {
                log("设备还没连接");
                log("OTA无法重连，次数：" + retryCount);
                if (retryCount <= maxRetries) {
                    retryCount++;
                    connectDevice();
                } else {
                    EventDispatcher.getInstance().post("event_ota_reconnect_fail");
                    scheduler.shutdown();
                    scheduler = null;
                }
            } else {
                log("检测设备已连接，关闭手动重连任务");
                scheduler.shutdown();
                scheduler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //蓝牙打开
    public void onBluetoothOpened() {
        log("系统蓝牙已打开");
        enabled = true;
        if (FirmwareUpgradeViewModel.isOta) {
            startReconnectTask();
        } else {
            start2();
        }
    }

    public void start2() {
        log("执行start方法");
        if (!enabled) {
            return;
        }
        device = deviceDao.findDevice();
        this.startReconnectThread();
    }

    //启动重连线程
    public final void startReconnectThread() {
        device = deviceDao.findDevice();
        if (device == null) {
            log("未绑定设备，重连任务未启动");
            return;
        }
        // A start while a thread exists and reconnecting is true is ignored, so an active loop is
        // not started twice.
        if (reconnectThread != null && reconnecting) {
            log("重连任务已存在,不再重新启动");
            return;
        }
        reconnecting = true;
        reconnectThread = new ReconnectThread();
        reconnectThread.start();
        log("启动重连任务");
    }

    public class ReconnectThread extends Thread {
        @Override
        public void run() {
            // Gives this new thread a Looper for Android code that needs one on the calling
            // thread; Looper.loop is not called here.
            Looper.prepare();
            // The identity check ends an old thread once reset clears the field or a newer thread
            // replaces it; each continue after reset exits at this test.
            while (reconnecting && reconnectThread == this) {
                if (BleFacade.getSharedInstance().getBleApi().getDeviceState()) {
                    log("蓝牙已连接，取消");
                    reset();
                    continue;
                }
                if (BleFacade.getSharedInstance().getBleApi().getDeviceState()) {
                    //是否存在连接的设备
                    sleepInterval();
                    continue;
                }
                if (device == null) {
                    log("无设备信息，则不需要尝试连接");
                    reset();
                    continue;
                }
                if (device.getBindState() == 0) {
                    log("设备未绑定过，不进行自动回连");
                    reset();
                    continue;
                }
                if (!BluetoothStateReceiver.obtain().isBluetoothEnabled()) {
                    log("手机蓝牙未开启");
                    sleepInterval();
                    continue;
                }
                if (device.getBindState() == 0) {
                    log("设备未同意绑定");
                    reset();
                    continue;
                }
                if (TextUtils.isEmpty(device.getAddress())) {
                    log("Mac地址为空");
                    reset();
                    continue;
                }
                device.getPlatform();
                // During an upgrade this loop only waits and makes no connection attempt.
                if (FirmwareUpgradeViewModel.isOta) {//OTA重连
                    sleepInterval();
                } else {//普通连接
                    reconnectNow(ReconnectManager.this);
                    sleepInterval();
                }
            }
        }
    }

    public void sleepInterval() {
        try {
            // With intervalSeconds 20 this sleeps 20000 ms; an interrupt is rethrown unchecked and
            // ends the thread's run.
            Thread.sleep(intervalSeconds * 1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clearing reconnectThread and reconnecting stops the loop and lets startReconnectThread start
     * a fresh one; device is cleared too, so the next start reads it again.
     */
    public void reset() {
        device = null;
        reconnectThread = null;
        reconnecting = false;
        log("重连任务关闭");
    }

    public final void connectDevice() {
        LogUtils.logDebug("重连设备...");
        // Reloads the current device and overwrites the shared device field, replacing what was
        // read from deviceDao.
        DeviceManager.getInstance().loadDevice();
        device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null) {
            return;
        }
        int platform = device.getPlatform();
        // Platforms 2 and 3 with otaState 1 are found by a scan given both the normal and OTA
        // address; any other case, such as platform 3 with otaState 0, connects straight to the
        // address.
        if (platform == 2 || platform == 3) {
            if (device.getOtaState() == 1) {
                BluetoothScanner.getInstance().startScan(device.getAddress(), device.getOtaAddress());//扫描蓝牙设备
            } else {
                BleFacade.getSharedInstance().getBleApi().connect(device.getAddress());
            }
        } else {//其他平台,直接重新连接
            BleFacade.getSharedInstance().getBleApi().connect(device.getAddress());
        }
    }

    public final void log(String msg) {
        LogUtils.logDebug(logTag + msg);
    }

    public static DeviceEntity getDevice(ReconnectManager reconnectManager) {
        return reconnectManager.device;
    }

    public static boolean isReconnecting(ReconnectManager reconnectManager) {
        return reconnectManager.reconnecting;
    }

    public static void logFrom(ReconnectManager reconnectManager, String msg) {
        reconnectManager.log(msg);
    }

    public static void reconnectNow(ReconnectManager reconnectManager) {
        reconnectManager.connectDevice();
    }

}
