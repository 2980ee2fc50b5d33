/* Stand-in for a library's event source, as the step classes name it; no job reaches it. */
package events;

public interface EventSource {
    interface Listener {
        void onEvent(EventSource source);
    }

    interface Dispatcher {
        void dispatch(Listener listener, EventSource source);
    }
}
