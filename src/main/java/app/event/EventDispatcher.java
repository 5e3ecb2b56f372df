package app.event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus is EventBus's default bus. */
public class EventDispatcher {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
