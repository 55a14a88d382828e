package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;

/**
 * A device's general information as listed by the cloud.
 */
public class DeviceGeneralsBean implements Serializable {
    public String deviceId;
    public String deviceType;
    public String prodName;
    public long activeTime;
}
