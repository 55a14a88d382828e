package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device's network: Wi-Fi name and signal (0 to 100), link type (wlan or eth), addresses.
 */
public class NetworkInfoBean implements Serializable {
    public String ssid;
    public int signal;
    public String netLinkType;
    public String localIp;
    public String localDirectProbeUrl;
    public String wanIp;
    public String wlanMac;
    public String ethMac;
}
