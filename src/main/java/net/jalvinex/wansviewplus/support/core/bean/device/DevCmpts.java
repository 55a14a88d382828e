package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;

/**
 * A device's components.
 */
public class DevCmpts implements Serializable {
}
