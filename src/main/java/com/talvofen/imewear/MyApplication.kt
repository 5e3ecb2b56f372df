/*
 * Prepares the app process at launch: it keeps the application context in a companion field for
 * global use, initializes the preference store and runs the kernel start-up. It then shows a
 * notification and hands its id and builder, the service class MainService and four options to the
 * service hub's config, and finally starts the start-up manager.
 */
package com.talvofen.imewear

import android.content.Context
import app.util.LogUtils
import app.util.PrefsStore
import app.dialog.NotificationHelper
import com.talvofen.imewear.service.MainService
import com.talvofen.kernel.KernelApplication
import startup.StartupManager
import service.AppServiceHub

class MyApplication: KernelApplication() {
    override fun onCreate() {
        // Set before the kernel start-up, whose parts read the store.
        mContext = applicationContext
        PrefsStore.getInstance().init(MyApplication.mContext)
        super.onCreate()
        NotificationHelper.getInstance().setAppContext(MyApplication.mContext)
        NotificationHelper.getInstance().showNotification(-1)
        AppServiceHub.getInstance().getServiceConfig().setNotification(
            NotificationHelper.getInstance().getNotificationId(),
            NotificationHelper.getInstance().getBuilder())
        AppServiceHub.getInstance().getServiceConfig().setServiceClass(MainService::class.java)
        AppServiceHub.getInstance().getServiceConfig().setOptions(true, true, true, true)
        StartupManager.getInstance().start()
        LogUtils.setLogSuppressed(false)

    }

    companion object {
        /**
         * lateinit: reading it, context or getInstance() before onCreate runs throws an exception.
         */
        lateinit var mContext: Context
        val context get() = mContext

        fun getInstance(): Context = mContext
    }
}
