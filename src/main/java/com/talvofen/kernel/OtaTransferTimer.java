/*
 * Sends file chunks during an OTA transfer and watches for a stall. Each chunk sent restarts a 15
 * second timer on the main looper. If the timer fires before the next chunk or a cancel, an
 * EventBus string event reports the timeout.
 */
package com.talvofen.kernel;

import android.os.Handler;
import android.os.Looper;

import app.util.LogUtils;

import com.talvofen.bluetooth.BleFacade;

import org.greenrobot.eventbus.EventBus;

public class OtaTransferTimer {

    public static volatile OtaTransferTimer instance;
    public final int timeoutSeconds = 15;
    public Runnable timeoutTask;
    public Handler handler;

    public OtaTransferTimer() {
    }

    /**
     * 单例模式
     */
    public static OtaTransferTimer getInstance() {
        if (instance == null) {
            synchronized (OtaTransferTimer.class) {
                if (instance == null) {
                    instance = new OtaTransferTimer();
                }
            }
        }
        return instance;
    }


    {
        timeoutTask = this::onSendTimeout;
    }

    public void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public final void onSendTimeout() {
        LogUtils.logInfo("\u5927\u6587\u4ef6\u53d1\u9001\u8d85\u65f6\uff0c" + timeoutSeconds + "s");
        EventBus.getDefault().post("event_ota_send_timeout");
        cancelTimeout();
    }

    /**
     * synchronized keeps chunk sends and timer restarts from interleaving. When the device is not
     * connected, nothing is sent and the timer is left as it was.
     */
    public synchronized void sendFileChunk(MessageTask msg) {
        if (!BleFacade.getSharedInstance().getBleApi().getDeviceState()) {
            return;
        }
        ServiceLocator.sendWhenConnected(msg.getData());
        startTimeout();
    }

    public final void startTimeout() {
        cancelTimeout();

        // A fresh main-looper Handler replaces the old one, after the old one's pending task was
        // removed.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
    }

}
