/*
 * The hotspot list in the result of a "wifi-list" reply.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class APConfigWifiListBean {
    @SerializedName("hotspots")
    private List<APConfigWifiHotspotBean> hotspots = new ArrayList<>();

    public List<APConfigWifiHotspotBean> getHotspots() {
        return hotspots;
    }
}
