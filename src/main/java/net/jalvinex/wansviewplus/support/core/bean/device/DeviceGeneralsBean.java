package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;

/**
 * A device's general information as listed by the cloud: type, product, model, the gateway it hangs under, bind context and activation time.
 */
public class DeviceGeneralsBean implements Serializable {
    public String deviceId;
    public String deviceType;
    public String prodName;
    public String mode;
    public String master;
    public String context;
    public long activeTime;
}
