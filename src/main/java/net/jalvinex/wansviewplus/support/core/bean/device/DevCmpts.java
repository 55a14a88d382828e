package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * A gateway's components: the cameras that hang under it.
 */
public class DevCmpts implements Serializable {
    public String deviceId;
    public List<String> cmpts;
}
