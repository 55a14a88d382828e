package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The cloud's answer to whether a device being paired is bound yet.
 */
public class BindStatusBean implements Serializable {
    public int retCode;
    public String deviceId;
    public String deviceType;
}
