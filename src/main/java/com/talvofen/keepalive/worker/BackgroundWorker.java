/*
 * A WorkManager worker that runs the app callback's background-work hook from AppServiceHub on
 * each execution, if a callback is registered. It always reports success, so the work is never
 * retried.
 */
package com.talvofen.keepalive.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import service.AppServiceHub;

public class BackgroundWorker extends Worker {

    public BackgroundWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        if (AppServiceHub.getInstance().getAppCallback()!=null)AppServiceHub.getInstance().getAppCallback().onBackgroundWork();

        //返回结果可以使用下面三个：
        //1、Result.failure()：失败。
        //2、Result.success()：成功。
        //3、Result.retry()：重新执行。
        return Result.success();
    }

}
