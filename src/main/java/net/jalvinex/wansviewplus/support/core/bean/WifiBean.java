package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A Wi-Fi network seen by a camera; open 0 means it needs a password.
 */
public class WifiBean implements Serializable {
    public String ssid;
    public int signal;
    public int open;
}
