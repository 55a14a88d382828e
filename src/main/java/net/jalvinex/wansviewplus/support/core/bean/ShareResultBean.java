package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The answer to accepting a share invitation.
 */
public class ShareResultBean implements Serializable {
    public String deviceId;
}
