/*
 * General information of one device in the cloud's device list: ID, type, model, vendor, the
 * master device it hangs under, and the bind context as JSON text.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DeviceGeneralBean {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("mode")
    private String model;
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("master")
    private String master;
    @SerializedName("context")
    private String context;

    /**
     * Null for empty or malformed text.
     */
    public static UacContext praseUacContext(String context) {
        if (TextUtils.isEmpty(context)) {
            return null;
        }
        try {
            return new Gson().fromJson(context, UacContext.class);
        } catch (Exception e) {
            return null;
        }
    }

    public UacDevConfig getContext() {
        UacContext uacContext = praseUacContext(context);
        return uacContext == null ? null : uacContext.uacDevConfig;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }

    public int getTypeValue() {
        return deviceType;
    }

    public String getMaster() {
        return master;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }
}
