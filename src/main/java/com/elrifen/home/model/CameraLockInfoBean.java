/*
 * One video lock of a fetch-infos reply: the lock's ID, its details as a lock and its camera's
 * details as raw JSON.
 */
package com.elrifen.home.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class CameraLockInfoBean {
    @SerializedName("lsn")
    private String deviceID;
    @SerializedName("lock")
    private ObvaRia lock;
    @SerializedName("camera")
    private JsonObject camera;

    public String getDeviceID() {
        return deviceID;
    }

    public ObvaRia getLock() {
        return lock;
    }

    public JsonObject getCamera() {
        return camera;
    }
}
