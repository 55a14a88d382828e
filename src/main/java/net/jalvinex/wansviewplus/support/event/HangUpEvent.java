package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a device answers a call request: enable false means the line is busy.
 */
public class HangUpEvent {
    private final String deviceId;
    private final String subDeviceId;
    private final boolean enable;

    public HangUpEvent(String deviceId, String subDeviceId, boolean enable) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.enable = enable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public boolean getEnable() {
        return enable;
    }
}
