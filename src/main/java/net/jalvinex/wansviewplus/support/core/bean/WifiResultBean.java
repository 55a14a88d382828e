package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A camera's report of joining a Wi-Fi network.
 */
public class WifiResultBean implements Serializable {
    public String notifyTs;
    public int result;
}
