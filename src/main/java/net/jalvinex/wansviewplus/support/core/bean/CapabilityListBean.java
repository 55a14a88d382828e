package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The capabilities of one device model.
 */
public class CapabilityListBean implements Serializable {
    public String deviceMode;
    public CapabilityBean capability;
}
