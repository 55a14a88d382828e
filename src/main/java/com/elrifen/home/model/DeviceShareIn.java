/*
 * A share another account sent to this user (an invitation), with the device's model and when it
 * was created.
 */
package com.elrifen.home.model;

import android.widget.ImageView;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;

public class DeviceShareIn extends DeviceShare {
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("createTime")
    private long createtime;

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getCreatetime() {
        return createtime;
    }

    public String printCreateTime() {
        return MiscUtils.formatTime(createtime);
    }

    public void showIcon(ImageView imageView) {
        getDeviceType().showIcon(imageView, deviceModel);
    }
}
