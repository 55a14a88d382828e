/*
 * Gson-parsed reply of /v1/fetch-infos for plain devices: one detail object per device.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceInfosBean {
    @SerializedName("infos")
    private List<JsonObject> infos;

    /**
     * The details of the device with that ID, or null.
     */
    public JsonObject findInfo(String deviceID) {
        if (infos == null) {
            return null;
        }
        for (JsonObject info : infos) {
            JsonElement id = info.get("deviceId");
            if (id != null && id.isJsonPrimitive() && TextUtils.equals(id.getAsString(), deviceID)) {
                return info;
            }
        }
        return null;
    }
}
