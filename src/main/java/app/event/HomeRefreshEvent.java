/*
 * Asks the home screen to refresh the device list; force asks for a full reload, otherwise screens
 * that are refreshing anyway skip it.
 */
package app.event;

public final class HomeRefreshEvent {
    public final boolean force;

    public HomeRefreshEvent(boolean force) {
        this.force = force;
    }
}
