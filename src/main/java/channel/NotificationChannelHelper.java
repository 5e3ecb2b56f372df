package channel;

/**
 * Called before SystemNotificationListenerService builds its channel; channels need no set-up of
 * their own on the API levels this app runs on.
 */
public class NotificationChannelHelper {
    public static void prepare() {
    }
}
