/*
 * Asks for fresh information of one device, named by its ID and type.
 */
package app.event;

import com.elrifen.home.model.DeviceType;

public final class DeviceInfoEvent {
    public final String deviceId;
    public final DeviceType type;

    public DeviceInfoEvent(String deviceId, DeviceType type) {
        this.deviceId = deviceId;
        this.type = type;
    }
}
