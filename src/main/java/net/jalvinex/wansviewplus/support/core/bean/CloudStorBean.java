package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device's cloud storage setting.
 */
public class CloudStorBean implements Serializable {
    public String enable;
}
