/*
 * Gson-parsed reply of a status query: one raw report per device, read as the status class the
 * caller expects.
 */
package com.elrifen.home.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceStatusResponse {
    @SerializedName("devs")
    private List<JsonObject> devices;

    public List<JsonObject> getDevices() {
        return devices;
    }

    /**
     * Null when there is no report at that index.
     */
    public <T> T getDevice(int index, Class<T> clazz) {
        if (devices == null || index >= devices.size()) {
            return null;
        }
        return new Gson().fromJson(devices.get(index), clazz);
    }
}
