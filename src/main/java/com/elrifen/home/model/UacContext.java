/*
 * The context a device is bound with (sent as JSON text on bind, returned in its general info).
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class UacContext {
    @SerializedName("uacDevConfig")
    public UacDevConfig uacDevConfig;

    public UacContext(String appSdcServer) {
        this.uacDevConfig = new UacDevConfig(appSdcServer);
    }
}
