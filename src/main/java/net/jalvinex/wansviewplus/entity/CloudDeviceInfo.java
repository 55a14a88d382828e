package net.jalvinex.wansviewplus.entity;

import java.io.Serializable;

/**
 * A device offered for a cloud plan, and whether the user picked it.
 */
public class CloudDeviceInfo implements Serializable {
    public String deviceId;
    public boolean isSelected;
}
