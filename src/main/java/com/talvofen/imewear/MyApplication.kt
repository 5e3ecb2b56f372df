package com.talvofen.imewear

import android.content.Context
import app.util.LogUtils
import app.util.PrefsStore
import app.dialog.NotificationHelper
import com.talvofen.imewear.service.MainService
import com.talvofen.kernel.KernelApplication
import startup.StartupManager
import servicehub.AppServiceHub

class MyApplication: KernelApplication() {
    override fun onCreate() {
        super.onCreate()
        // Must be set before the init calls below, which all read mContext.
        mContext = applicationContext
        PrefsStore.getInstance().init(MyApplication.mContext)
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
         * Reading context before onCreate runs throws UninitializedPropertyAccessException.
         */
        private lateinit var mContext: Context
        val context get() = mContext
    }
}
