/*
 * Sets up process-wide services when the app process starts. onCreate stores the application
 * context in the companion object first, because every later step reads it. It then configures the
 * API base URL, the database, logging to logcat and to daily files, the service hub, the Bluetooth
 * and notification singletons, the BLE API, and finally KernelManager. The companion exposes that
 * context through appContext and context. Every configuration change calls
 * RetrofitServiceManager.unInstance().
 */
package com.talvofen.kernel

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.bluetooth.BluetoothStateReceiver
import app.util.FileUtils
import app.util.LogManager
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter
import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.talvofen.bluetooth.BleFacade
import com.talvofen.imewear.R
import com.talvofen.db.AppDataBase
import com.talvofen.request.ApiConfig
import com.talvofen.request.RetrofitServiceManager
import notification.NotificationInterceptor
import service.AppServiceHub

open class KernelApplication :
    MultiDexApplication() {

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Sends each log both to logcat through AndroidPrinter and to files under logDir, named by
     * date and never backed up. Lines are flattened as timestamp, level/tag, message. Files last
     * modified more than 2*24*60*60*1000 = 172,800,000 ms (two days) ago are cleaned. LogManager
     * is initialised only after XLog.init has run.
     */
    private fun initLogger(logDir: String) {
        val logConfig = LogConfiguration.Builder()
            .logLevel(6)
            .tag("iMeWearLOG")
            .threadFormatter(DefaultThreadFormatter())
            .stackTraceFormatter(DefaultStackTraceFormatter())
            .build()

        val printer = AndroidPrinter(false)
        val fileStrategy = FilePrinter.Builder(logDir)
            .fileNameGenerator(DateFileNameGenerator())
            .backupStrategy(NeverBackupStrategy())
            .flattener(PatternFlattener("{ d yyyy-MM-dd HH:mm:ss} {L}/{t}: {m} {\n}"))
            .cleanStrategy(FileLastModifiedCleanStrategy(2 * 24 * 60 * 60 * 1000L))
            .build()

        XLog.init(logConfig, printer, fileStrategy)
        LogManager.getInstance().init()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RetrofitServiceManager.unInstance()
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first: appContext is lateinit, so any read of it or of context before this
        // line throws UninitializedPropertyAccessException.
        appContext = applicationContext
        ApiConfig.setBaseUrl(getString(R.string.api_base_url), appContext)
        // The context is handed to AppDataBase before the first getInstance call, which therefore
        // happens at startup rather than on first use.
        AppDataBase.setContext(appContext)
        AppDataBase.getInstance()
        var logDir = FileUtils.getLogDir(appContext)
        initLogger(logDir)
        AppServiceHub.getInstance().init(appContext)
        BluetoothStateReceiver.obtain()
        NotificationInterceptor.getInstance()
        // Throws NullPointerException if BleFacade.getSharedInstance returns null.
        val bleApi = BleFacade.getSharedInstance()!!.bleApi
        bleApi.init(this)
        KernelManager.getInstance().init()
    }

    companion object {
        lateinit var appContext: Context
            private set

        /**
         * Inside a companion object `this` is the companion itself, so instance refers to the
         * companion and not to the Application.
         */
        @JvmField
        val instance = this

        /**
         * 获取Application上下文
         */
        val context: Context
            get() = appContext
    }
}
