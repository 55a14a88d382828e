/*
 * The cloud's answer to /v3/bind-status for a scanned device: its ID and MAC, whether and to whom
 * it is bound, whether it may be bound again, the master it hangs under and its camera pairs.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.device.PairsBean;

public class BindStatusBean {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("mac")
    private String mac;
    @SerializedName("status")
    private int status;
    @SerializedName("rebindable")
    private int rebindable;
    @SerializedName("master")
    private String masterID;
    @SerializedName("pairs")
    private List<PairsBean> pairs = new ArrayList<>();

    public String getDeviceID() {
        return deviceID;
    }

    public String getMac() {
        return mac;
    }

    public BindStatus getStatus() {
        return BindStatus.valueFrom(status);
    }

    public boolean isRebindable() {
        return rebindable == 1;
    }

    public String getMasterID() {
        return masterID;
    }

    public List<PairsBean> getPairs() {
        return pairs;
    }

    /**
     * A device can be paired when free or bound to this user, or bound to another user but
     * rebindable.
     */
    public boolean isPairable() {
        BindStatus bindStatus = getStatus();
        return bindStatus == BindStatus.IDEL || bindStatus == BindStatus.BOUND_BY_MYSELF
                || (bindStatus == BindStatus.BOUND_BY_OTHERS && isRebindable());
    }
}
