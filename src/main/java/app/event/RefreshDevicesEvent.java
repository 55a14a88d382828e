/*
 * Posted (sticky) when a refresh of the device list starts; refresh tells whether it was forced.
 */
package app.event;

public final class RefreshDevicesEvent {
    public final boolean refresh;

    public RefreshDevicesEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
