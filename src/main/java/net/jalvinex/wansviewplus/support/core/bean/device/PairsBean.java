package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;

/**
 * A pairing between two devices (a camera and a lock).
 */
public class PairsBean implements Serializable {
    public String whistleId;
    public String respondId;
}
