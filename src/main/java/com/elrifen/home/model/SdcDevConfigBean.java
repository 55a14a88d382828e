/*
 * Gson-parsed reply of /v1/dev-config: one config per requested device.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SdcDevConfigBean {
    @SerializedName("devConfigs")
    private List<SdcDevConfig> devConfigs;

    public List<SdcDevConfig> getDevConfigs() {
        return devConfigs;
    }
}
