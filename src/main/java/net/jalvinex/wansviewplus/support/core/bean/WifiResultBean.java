package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A camera's report of joining a Wi-Fi network.
 */
public class WifiResultBean implements Serializable {
    public String notifyTs;
    /** "1" joined, "2" wrong password, "3" unknown SSID. */
    public String result;
}
