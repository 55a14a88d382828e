/*
 * A gateway's "wifi-list" reply in AP mode: the hotspots (in the result), its software and
 * hardware versions, and the sub-device types it supports as comma-separated type values.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GatewayConfigResponseBean extends APConfigWifiResponseBean {
    @SerializedName("sw")
    private String softwareVer;
    @SerializedName("hw")
    private String hardwareVer;
    @SerializedName("support")
    private String support;

    public String getSoftwareVer() {
        return softwareVer;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }

    public String getSupport() {
        return support;
    }

    public boolean isSupport(DeviceType type) {
        if (TextUtils.isEmpty(support)) {
            return false;
        }
        for (String value : support.split(",")) {
            if (TextUtils.equals(value.trim(), String.valueOf(type.toValue()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The supported sub-device types by name, such as "Bluetooth lock, Doorbell".
     */
    public String printSupport() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(support)) {
            for (String value : support.split(",")) {
                try {
                    DeviceType type = DeviceType.valueFrom(Integer.parseInt(value.trim()));
                    text.append(text.length() == 0 ? "" : ", ").append(type.toDescription());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return text.toString();
    }

    /**
     * The hotspots in the result; empty when it holds none.
     */
    public List<APConfigWifiHotspotBean> getList() {
        APConfigWifiListBean list = getResult() == null ? null : new Gson().fromJson(getResult(), APConfigWifiListBean.class);
        return list == null || list.getHotspots() == null ? new ArrayList<>() : list.getHotspots();
    }
}
