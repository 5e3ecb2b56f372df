package app.util;

import com.elvishew.xlog.XLog;

/**
 * Puts uncaught exceptions into the app log (and its daily file) before the process dies.
 */
public class LogManager {
    private static final LogManager instance = new LogManager();
    private boolean installed;

    public static LogManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (installed) {
            return;
        }
        installed = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            XLog.e("uncaught exception in " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
