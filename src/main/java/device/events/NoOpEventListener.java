/*
 * Listener that ignores every event, inheriting only the adapter's empty callbacks.
 */
package device.events;

public class NoOpEventListener extends EventListenerAdapter {
}
