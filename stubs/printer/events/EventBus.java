/*
 * Stand-in for the event bus inside the printer maker's SDK, which is not served. The session
 * code posts its progress messages here; the app's printer manager subscribes to them.
 */
package events;

/**
 * One bus for the session's progress messages (PrinterConstants.MessageCode). A message reaches
 * the one subscriber set at the time it is posted; with none it is dropped.
 */
public final class EventBus {
    public static final EventBus bus = new EventBus();

    public interface Subscriber {
        void onEvent(Object event);
    }

    public volatile Subscriber subscriber;

    public void post(Object event) {
        Subscriber target = subscriber;
        if (target != null) {
            target.onEvent(event);
        }
    }
}
