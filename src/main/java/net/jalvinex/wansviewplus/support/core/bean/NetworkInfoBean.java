package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device's network: Wi-Fi name, link type, addresses.
 */
public class NetworkInfoBean implements Serializable {
    public String ssid;
    public String netLinkType;
    public String localIp;
    public String localDirectProbeUrl;
    public String wanIp;
    public String wlanMac;
    public String ethMac;
}
