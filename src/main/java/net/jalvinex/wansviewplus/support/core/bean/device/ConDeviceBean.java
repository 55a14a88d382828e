package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;

/**
 * A device the account is connected to.
 */
public class ConDeviceBean implements Serializable {
    public String deviceId;
}
