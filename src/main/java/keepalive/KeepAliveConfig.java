package keepalive;

import androidx.core.app.NotificationCompat;

/**
 * What the keep-alive part runs with: the foreground notification of KeepAliveService, the service
 * it keeps running, and which of its parts StartupManager starts.
 */
public class KeepAliveConfig {
    private static final KeepAliveConfig instance = new KeepAliveConfig();
    private int notificationId;
    private NotificationCompat.Builder notificationBuilder;
    private Class<?> serviceClass;
    private boolean foregroundService, backgroundWork, notificationSync, systemEvents;

    public static KeepAliveConfig getInstance() {
        return instance;
    }

    public void setNotification(int id, NotificationCompat.Builder builder) {
        notificationId = id;
        notificationBuilder = builder;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    public void setServiceClass(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    /**
     * @param foregroundService run the service class under the foreground KeepAliveService (else start it plainly)
     * @param backgroundWork    queue the periodic BackgroundWorker
     * @param notificationSync  ask the system to bind the notification listener
     * @param systemEvents      hand system broadcasts to the registered IntentHandlers
     */
    public void setOptions(boolean foregroundService, boolean backgroundWork, boolean notificationSync, boolean systemEvents) {
        this.foregroundService = foregroundService;
        this.backgroundWork = backgroundWork;
        this.notificationSync = notificationSync;
        this.systemEvents = systemEvents;
    }

    public boolean isForegroundService() {
        return foregroundService;
    }

    public boolean isBackgroundWork() {
        return backgroundWork;
    }

    public boolean isNotificationSync() {
        return notificationSync;
    }

    public boolean isSystemEvents() {
        return systemEvents;
    }
}
