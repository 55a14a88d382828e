package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A firmware version offered for a device.
 */
public class NewVersionBean implements Serializable {
    public String version;
    public String releaseNoteUrl;
    public int priority;
}
