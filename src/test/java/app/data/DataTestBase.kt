package app.data

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.util.PrefsStore
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.talvofen.db.AppDataBase
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each test gets the app's logger, database and preferences as the application start-up sets them up, on a fresh
 * database file, and a screen's SqDataViewModel made the way the screens make it. The data layer needs no more
 * of the app's start-up than those, so the plain Application hosts it.
 */
@Config(application = android.app.Application::class)
abstract class DataTestBase {
    protected lateinit var activity: ComponentActivity
    protected lateinit var viewModel: SqDataViewModel
    protected val repos: RepositoryManager get() = RepositoryManager.getInstance()

    @Before
    fun openData() {
        val context = RuntimeEnvironment.getApplication()
        if (!loggerReady) XLog.init(LogLevel.ALL).also { loggerReady = true }
        resetDatabase()
        AppDataBase.setContext(context)
        PrefsStore.getInstance().init(context)
        RepositoryManager.sRepositoryManager = null
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
    }

    @After
    fun closeData() = resetDatabase()

    private fun resetDatabase() {
        val field = AppDataBase::class.java.getDeclaredField("mAppDataBase").apply { isAccessible = true }
        (field.get(null) as AppDataBase?)?.close()
        field.set(null, null)
    }

    /** The value a view-model event delivers to the screen observing it (waits for Rx/Room threads). */
    protected fun <T> delivered(event: LiveData<T>, timeoutMs: Long = 5000, start: () -> Unit): T {
        var got: Any? = NOTHING
        event.observe(activity) { got = it }
        start()
        val end = System.currentTimeMillis() + timeoutMs
        while (got === NOTHING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (got === NOTHING) Thread.sleep(10)
        }
        event.removeObservers(activity)
        check(got !== NOTHING) { "nothing delivered" }
        @Suppress("UNCHECKED_CAST") return got as T
    }

    private object NOTHING

    private companion object {
        var loggerReady = false
    }
}
