package com.talvofen.request;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.elvishew.xlog.XLog;
import com.talvofen.db.AppDataBase;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.serverstub.ApiServer;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util.PrefsStore;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * What the app's start-up gives the HTTP layer (logger, preferences, a fresh database, the base URL), with the
 * stand-in server started on 127.0.0.1 in a fresh data folder and the base URL pointed at it.
 */
public class ServerRule extends TemporaryFolder {
    public ApiServer server;
    public String url;

    @Override
    protected void before() throws Throwable {
        super.before();
        Context app = RuntimeEnvironment.getApplication();
        XLog.init();
        PrefsStore.getInstance().init(app);
        resetDatabase();
        AppDataBase.setContext(app);
        RepositoryManager.sRepositoryManager = null;
        // a device has one; Robolectric leaves it unset
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f2b9c1d7e3a4b60");
        server = new ApiServer(newFolder("server"));
        url = server.start(0);
        pointAt(url);
    }

    public void pointAt(String baseUrl) {
        ApiConfig.INSTANCE.setBaseUrl(baseUrl, RuntimeEnvironment.getApplication());
        RetrofitServiceManager.unInstance();
    }

    @Override
    protected void after() {
        server.stop();
        resetDatabase();
        super.after();
    }

    /** A fresh database file per test, as a fresh start of the app has. */
    private static void resetDatabase() {
        try {
            java.lang.reflect.Field field = AppDataBase.class.getDeclaredField("mAppDataBase");
            field.setAccessible(true);
            if (field.get(null) != null) ((AppDataBase) field.get(null)).close();
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public File folder(String path) {
        return new File(server.folder(), path);
    }

    /** Runs the main looper for half a second, time enough for a request to come back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the LiveData holds a value (at most 10 s). */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 1000 && data.getValue() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }
}
