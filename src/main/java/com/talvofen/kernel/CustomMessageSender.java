/*
 * Writes queued MessageTask payloads over BLE one at a time. sendNextTask takes the queue head,
 * records the send time and writes it. TimeoutChecker moves on to the next task once the current
 * one is not waiting for an acknowledgement, or once 300 ms have passed. When a send step finds
 * the queue empty, the queue is set to null, the scheduler is shut down and an EventBus string
 * event is posted.
 */
package com.talvofen.kernel;

import app.util.LogUtils;

import com.talvofen.bluetooth.BleFacade;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.concurrent.ScheduledExecutorService;

public class CustomMessageSender {
    public static volatile CustomMessageSender instance;
    public ScheduledExecutorService scheduler;
    /**
     * Set to null once all tasks are done. sendNextTask treats null as nothing to do.
     */
    public volatile LinkedList<MessageTask> queue;
    public MessageTask currentTask;
    public TimeoutChecker timeoutChecker = new TimeoutChecker();
    public long lastSendTime = 0;
    public final int TIMEOUT_MS = 300; // 超时300ms

    public CustomMessageSender() {
    }

    /**
     * 单例模式
     */
    public static CustomMessageSender getInstance() {
        if (instance == null) {
            synchronized (CustomMessageSender.class) {
                if (instance == null) {
                    instance = new CustomMessageSender();
                }
            }
        }
        return instance;
    }

    public void onAllTasksDone() {
        queue = null;
        // 关闭线程池
        shutdownScheduler();
        EventBus.getDefault().post("event_all_task_done");

        LogUtils.logDebug("\u81ea\u5b9a\u4e49\u53d1\u9001\u6d88\u606f\u4efb\u52a1\uff0c\u5168\u90e8\u5b8c\u6210");
    }

    public void sendNextTask() {
        if(queue==null){
            return;
        }
        if (queue.size() == 0) {
            // 队列没有任务，关闭线程池
            onAllTasksDone();
            return;
        }

        LogUtils.logDebug("\u6267\u884c\u4e0b\u4e00\u4e2a\u81ea\u5b9a\u4e49\u6d88\u606f\u53d1\u9001\u4efb\u52a1");
        // 发送队列头部的消息
        currentTask = queue.getFirst();
        // The task leaves the queue when it is sent, not when it is acknowledged, so it is never
        // resent after a timeout.
        queue.removeFirst(); // 取出后立即移出队列
        // 记录发送时间
        recordSendTime();
        BleFacade.getSharedInstance().getBleApi().write(currentTask.getData());
    }


    public void recordSendTime() {
        lastSendTime = System.currentTimeMillis();
    }


    public void shutdownScheduler() {
        // shutdown lets already submitted tasks finish but accepts no new ones. The scheduler
        // field must be set before this runs, or it throws NullPointerException.
        scheduler.shutdown();
        LogUtils.logDebug("\u5173\u95ed\u8c03\u5ea6\u5668");
    }

    public class TimeoutChecker implements Runnable {
        @Override
        public void run() {
            if (currentTask == null) {
                if (!queue.isEmpty()) {
                    sendNextTask();
                }
                return;
            }
            long currentTime = System.currentTimeMillis();
            // Example: a task sent at 1000 ms and waiting for an ack makes a check at 1200 ms
            // return early, while a check at 1300 ms moves on. A task not waiting for an ack moves
            // on at the first check.
            if (currentTask.isWaitingAck() && currentTime - lastSendTime < TIMEOUT_MS) {
                // 没有超时，不处理
                return;
            }
            if (!queue.isEmpty()) {
                LogUtils.logDebug("\u63a5\u6536\u81ea\u5b9a\u4e49\u6d88\u606f\u8d85\u65f6\uff0c\u5f00\u59cb\u8fdb\u5165\u4e0b\u4e00\u4e2a\u4efb\u52a1\uff0csize:" + queue.size());
                sendNextTask();
            } else {
                onAllTasksDone();
            }
        }
    }
}
