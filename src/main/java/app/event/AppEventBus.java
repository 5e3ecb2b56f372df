package app.event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus is EventBus's default bus. */
public class AppEventBus {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
