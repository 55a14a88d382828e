/*
 * Asks a device in AP mode for the Wi-Fi hotspots it sees.
 */
package com.elrifen.home.model;

public class APConfigGetWifiListBean extends APConfigRequestBean {
    public APConfigGetWifiListBean() {
        super("wifi-list");
    }
}
