/*
 * The SDC cloud's answer when a lock is registered: the app SDC server and the gateway server the
 * lock is served by.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class SdcLockConfigBean {
    @SerializedName("appSdcUrl")
    private String appSdcUrl;
    @SerializedName("gatewayUrl")
    private String gatewayServer;

    public String getAppSdcUrl() {
        return appSdcUrl;
    }

    public String getGatewayServer() {
        return gatewayServer;
    }
}
