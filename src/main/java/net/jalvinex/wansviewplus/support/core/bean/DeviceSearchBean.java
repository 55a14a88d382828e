package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A camera found on the local network.
 */
public class DeviceSearchBean implements Serializable {
    public String szDeviceID;
    public String szProductName;
    public String deviceModel;

    public String getDeviceID() {
        return szDeviceID;
    }
}
