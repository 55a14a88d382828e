/*
 * A newer firmware version the cloud offers for a device or one of its modules.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewVersionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }
}
