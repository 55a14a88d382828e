package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device's answer to a probe on the local network.
 */
public class LanProbeBean implements Serializable {
}
