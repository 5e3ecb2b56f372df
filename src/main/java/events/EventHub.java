package events;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus is EventBus's default bus. */
public class EventHub {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
