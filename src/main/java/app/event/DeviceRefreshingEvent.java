/*
 * Posted when the details of one device, named by its type and ID, start refreshing.
 */
package app.event;

import com.elrifen.home.model.DeviceType;

public final class DeviceRefreshingEvent {
    public final DeviceType type;
    public final String deviceId;

    public DeviceRefreshingEvent(DeviceType type, String deviceId) {
        this.type = type;
        this.deviceId = deviceId;
    }
}
