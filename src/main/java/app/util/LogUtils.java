/*
 * Sends messages to XLog at debug, info, warning and error levels. The one-argument methods prefix
 * each message with the calling class, method and line found through getCallerElement, while the
 * two-argument ones prefix only the given tag. setLogLevel and setLogSuppressed store a level in
 * logLevel.
 */
package app.util;

import android.util.Log;

import com.elvishew.xlog.XLog;

public abstract class LogUtils {
    public static void logDebug(String msg) {
        // 支持log定位
        StackTraceElement caller = getCallerElement();
        XLog.d(formatCaller(caller) + msg);
    }

    public static void logDebug(String tag, String msg) {
        // Tag and message are joined without a separator, so "Net" and "ok" log "Netok".
        XLog.d(tag + msg);
    }

    public static void logInfo(String msg) {
        // 支持log定位
        StackTraceElement caller = getCallerElement();
        XLog.i(formatCaller(caller) + msg);
    }

    public static void logInfo(String tag, String msg) {
        XLog.i(tag + msg);
    }

    public static String formatCaller(StackTraceElement caller) {
        String callerName = caller.getClassName();
        int pointIndex = callerName.lastIndexOf(".");
        callerName = callerName.substring(pointIndex + 1);
        String ret = String.format("%s.%s(L:%d)",
                callerName, caller.getMethodName(),
                caller.getLineNumber());
        return ret;
    }

    /**
     * 获取调用日志方法的方法信息
     *
     * @return 调用日志方法的方法信息
     */
    public static StackTraceElement getCallerElement() {
        // The fixed index 4 counts frames from the stack capture, so which method it names depends
        // on call depth. Each one-argument log method calls it directly, one level below the code
        // that logged.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static int logLevel = Integer.MIN_VALUE;

    /**
     * 打印警告级别日志
     */
    public static void logWarning(String msg) {
        // 支持log定位
        StackTraceElement caller = getCallerElement();
        XLog.w(formatCaller(caller) + msg);
    }

    /**
     * 打印警告级别日志
     */
    public static void logWarning(String tag, String msg) {
        XLog.w(tag + msg);
    }

    /**
     * 设置日志级别：true 为 Integer.MIN_VALUE，false 为 Log.ERROR
     */
    public static void setLogSuppressed(boolean suppressed) {
        if (suppressed) {
            setLogLevel(Integer.MIN_VALUE);
        } else {
            setLogLevel(Log.ERROR);
        }
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * 打印错误级别日志
     */
    public static void logError(String msg) {
        // 支持log定位
        StackTraceElement caller = getCallerElement();
        XLog.e(formatCaller(caller) + msg);
    }
}
