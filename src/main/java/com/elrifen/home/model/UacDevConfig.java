/*
 * The UAC side of a device's bind context: the app SDC server the device was bound through.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class UacDevConfig {
    @SerializedName("appSdcServer")
    public String appSdcServer;

    public UacDevConfig(String appSdcServer) {
        this.appSdcServer = appSdcServer;
    }
}
