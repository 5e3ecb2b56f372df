/*
 * Keeps the app's link to the wearable running as a long-lived started service. A main-thread
 * handler checks Bluetooth and device connection every 3 s, and it updates a status notification
 * when the state changes. Each start command also starts ReconnectManager. A time receiver runs
 * every minute: it posts a midnight refresh event, pulls health records at minute 1 of each hour,
 * and refreshes weather when the last push is over an hour old or from another day. Weather
 * results arrive in two single-event LiveData fields, whose forever-observers push them to the
 * device. EventBus string events drive reconnection, the overlay view and find-phone ringing.
 */
package com.talvofen.imewear.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.bluetooth.BluetoothStateReceiver;
import app.dialog.NotificationHelper;
import app.geo.GeoPoint;
import app.reconnect.ReconnectManager;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.PrefsStore;
import app.util.RingtonePlayer;

import com.talvofen.db.entity.DeviceEntity;
import com.talvofen.imewear.MyApplication;
import com.talvofen.kernel.ConnectionUtil;
import com.talvofen.kernel.DeviceManager;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.mutual.repository.WeatherRepository;
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent;
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel;
import com.talvofen.protocol.model.DeviceSupportFunBean;
import com.talvofen.protocol.model.WeatherBean;

import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainService extends Service {
    // 标签
    public final static String LOG_TAG = MainService.class.getName();

    // 连接状态（0-已连接 1-未连接 2-蓝牙未开启）
    public static int connectState = 1;
    /**
     * Starts at -1, so the first status check differs from it whatever state it finds and always
     * shows the notification; onCreate resets it because the static field outlives any one service
     * instance.
     */
    public static int lastConnectState = -1;
    // 消息
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 273 is handled; each run queues itself again 3000 ms later, so one
            // send starts a loop that lasts until onDestroy clears the queue.
            if(msg.what == 273) {
                // 检测蓝牙连接状态
                if(!BluetoothStateReceiver.obtain().isBluetoothEnabled()) {
                    setConnectState(2);
                } else if(ConnectionUtil.isDeviceConnected()) {
                    setConnectState(0);
                } else {
                    setConnectState(1);
                }

                // 更新通知界面
                if(getLastConnectState() != getConnectState()) {
                    setLastConnectState(getConnectState());
                    NotificationHelper.getInstance().showNotification(getConnectState());
                }

                // Dropping pending copies first keeps a single loop: if onStartCommand sends
                // another 273 while a delayed one waits, handling it removes the waiting one
                // before queuing the next.
                handler.removeMessages(273);
                handler.sendEmptyMessageDelayed(273, 3000);
            }
        }
    };
    /**
     * WeatherRepository fills these in syncWeatherToDevice, and the observers below forward each
     * value to the static handlers.
     */
    public MutableLiveData<WeatherBean> weatherData = new SingleLiveEvent<>();
    public MutableLiveData<List> forecastData = new SingleLiveEvent<>();
    public final Observer<WeatherBean> weatherObserver = bean -> {
        handleWeather(bean);
    };
    public final Observer<List> forecastObserver = list -> {
        handleForecast(list);
    };

    public WindowManager windowManager;
    public View floatView;
    public boolean floatViewShown = false;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        lastConnectState = -1;
        registerTimeReceiver();

        // observeForever has no lifecycle owner, so delivery continues for as long as this service
        // exists.
        weatherData.observeForever(weatherObserver);
        forecastData.observeForever(forecastObserver);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeReceiver);
        EventBus.getDefault().unregister(this);
        // Clearing the queue ends the 3 s status loop; the receiver registered in onCreate is
        // removed just above.
        handler.removeCallbacksAndMessages(null);
        // The overlay has to be removed from the window manager explicitly; the flag stops removal
        // of a view that was never added.
        if(floatViewShown) {
            windowManager.removeView(floatView);
            floatViewShown = false;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logDebug(LOG_TAG, "onStartCommand: ProtectService 服务被启动");

        // 启动状态监测
        handler.sendEmptyMessage(273);

        // 启动重连服务
        ReconnectManager.getInstance().start2();

        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the poll and reconnection again.
        return START_STICKY;
    }

    public final void showFloatingView() {
        // Repeated open events add at most one view, and without overlay permission the call just
        // returns.
        if(floatViewShown) return;
        if(!Settings.canDrawOverlays(this)) return;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(R.layout.layout_float_view, null);
        floatView.setOnClickListener(v -> onFloatViewClick(v));

        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission checked above;
        // FLAG_NOT_FOCUSABLE lets key input pass to the windows beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;

        windowManager.addView(floatView, params);
        floatViewShown = true;
    }

    public static void onFloatViewClick(View v) {

    }

    public static int getConnectState() {
        return connectState;
    }

    public static int getLastConnectState() {
        return lastConnectState;
    }

    public static void setConnectState(int state) {
        connectState = state;
    }

    public static void setLastConnectState(int state) {
        lastConnectState = state;
    }

    public static void handleWeather(WeatherBean bean) {
        if(bean == null) return;

        // The bean reaches in-app subscribers even with no device connected; only the device push
        // depends on the connection.
        EventBus.getDefault().post(bean);
        if(!ConnectionUtil.isDeviceConnected()) return;

        LogUtils.logWarning("刷新设备实时天气");
        // timeReceiver compares against this timestamp to decide the next weather refresh, so it
        // advances only when the device is connected.
        PrefsStore.getInstance().put("sync_device_weather_last_time", System.currentTimeMillis());
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().syncWeatherToday(bean));
    }

    public static void handleForecast(List list) {
        if(list == null) return;
        if(!ConnectionUtil.isDeviceConnected()) return;

        LogUtils.logWarning("刷新设备天气预报");
        DeviceSupportFunBean supportFunBean = SettingsHelper.getDeviceSupportFun();
        // Without stored support flags the forecast type is unknown, so nothing is sent.
        if(supportFunBean == null) return;

        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().syncWeatherForecast(list, "", supportFunBean.getWeatherForecastType()));
    }

    /**
     * ACTION_TIME_TICK arrives once a minute and ACTION_TIME_CHANGED when the clock is set, so the
     * checks below run on every minute boundary.
     */
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // 零点刷新健康页数据
            if(hour == 0 && minute == 0) {
                // Posted before the connection checks, so this refresh happens even with no
                // device.
                EventBus.getDefault().post("event_refresh_health_fragment_data");
            }

            if(!ConnectionUtil.isDeviceConnected()) return;
            // Nothing is sent to the device while a firmware upgrade runs.
            if(FirmwareUpgradeViewModel.isOta) return;

            // 每小时第1分钟同步健康数据
            if(minute == 1) {
                syncHealthData();
            }
            // 距上次同步超过1小时或已跨天时同步天气
            long syncWeatherLastTime = (long) PrefsStore.getInstance().get("sync_device_weather_last_time", 0L);
            boolean isSameDay = DateUtils.isSameDay(syncWeatherLastTime, System.currentTimeMillis());
            // Example: last push 10:05 and tick 11:06 gives 61 min, over 60, so weather syncs;
            // last push 23:30 and tick 00:10 is only 40 min but a new day, so it also syncs; the
            // default 0 makes the first check sync.
            if(System.currentTimeMillis() - syncWeatherLastTime > 60 * 60 * 1000 || !isSameDay) {
                syncWeatherToDevice();
            }
        }
    };

    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        // TIME_TICK is only delivered to receivers registered at runtime, which is why this
        // happens in onCreate.
        registerReceiver(timeReceiver, filter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Events arrive on the main thread; unknown strings fall to default and are ignored.
        switch(event) {
            // A connect-state event resets the reconnect manager, while a Bluetooth-state event
            // starts it again.
            case "sync_connect_ble_state" :
                ReconnectManager.getInstance().reset();
                break;
            case "sync_ble_state" :
                ReconnectManager.getInstance().start2();
                break;

            case "event_open_floating_view":
                showFloatingView();
                break;
            case "event_start_find_phone": {
                RingtonePlayer.getInstance().play(MyApplication.Companion.getContext());
                break;
            }
            case "event_stop_find_phone": {
                RingtonePlayer.getInstance().stop();
                break;
            }

            default:
                break;
        }
    }

    public final void syncWeatherToDevice() {
        DeviceEntity device = DeviceManager.getInstance().getCurrentDevice();
        // Each missing precondition (a current device, a saved location, nonzero latitude and
        // longitude) ends the sync without a request.
        if(device == null) return;

        GeoPoint geoPoint = (GeoPoint) PrefsStore.getInstance().getObject("key_app_location_info", GeoPoint.class);
        if(geoPoint == null) return;

        double lng = geoPoint.getLongitude();
        double lat = geoPoint.getLatitude();
        if (lng == 0 || lat == 0) return;

        LogUtils.logWarning("getWeatherNow1 间隔10分钟，将天气同步到设备");
        String latitude = lat + "";
        String longitude = lng + "";
        // An absent token falls back to an empty string and is still passed on.
        String token = (String) PrefsStore.getInstance().get("key_user_token", "");
        // Results come back through weatherData and forecastData, whose observers turn them into
        // device pushes; the forecast is requested only while connected.
        WeatherRepository.getInstance().getRealtimeWeather(token, true, latitude, longitude, device.getAddress(), weatherData);
        if(ConnectionUtil.isDeviceConnected()) {
            WeatherRepository.getInstance().getWeatherForecast(token, true, latitude, longitude, forecastData);
        }
    }

    public final void syncHealthData() {
        // Support flags are read from preferences here, while handleForecast reads them through
        // SettingsHelper.
        DeviceSupportFunBean supportFunBean = (DeviceSupportFunBean) PrefsStore.getInstance().getObject("key_device_support_fun", DeviceSupportFunBean.class);
        if(supportFunBean == null) return;

        // 按设备支持的功能查询并同步步数、睡眠、运动、心率、血压、血氧数据
        if(supportFunBean.isStep()) {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getCurrentStep());
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getTodayStepRecord());
        }
        if(supportFunBean.isSleep()) {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getCurrentSleep());
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getTodaySleepRecord());
        }
        if(supportFunBean.isSportMode())
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getTodaySportRecord());
        if(supportFunBean.isHr())
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getTodayHeartRateRecord());
        if(supportFunBean.isBloodPressure())
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getTodayBloodPressureRecord());
        if(supportFunBean.isBloodOxygen())
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getDataSync().getTodayBloodOxygenRecord());
        // The battery request goes out whenever support flags exist, whichever metrics they
        // enable.
        ServiceLocator.requestBattery();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; start commands and EventBus events drive the service.
        return null;
    }
}
