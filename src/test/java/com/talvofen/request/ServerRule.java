package com.talvofen.request;

import android.content.Context;

import androidx.lifecycle.LiveData;


import com.elvishew.xlog.XLog;
import com.talvofen.serverstub.ApiServer;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util.PrefsStore;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Starts the stand-in server on 127.0.0.1 in a fresh data folder and points the app's base URL at it. */
public class ServerRule extends TemporaryFolder {
    public ApiServer server;
    public String url;

    @Override
    protected void before() throws Throwable {
        super.before();
        Context app = RuntimeEnvironment.getApplication();
        try {
            XLog.init();
        } catch (RuntimeException ignored) {
        }
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PrefsStore.getInstance().init(app);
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
        super.after();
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
