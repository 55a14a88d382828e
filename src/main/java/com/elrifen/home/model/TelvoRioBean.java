/*
 * The abilities of one device model as the cloud lists them: the model's names, the URL of its
 * resource package and the version of that data.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class TelvoRioBean {
    @SerializedName("mode")
    private String model;
    @SerializedName("imode")
    private String developModel;
    @SerializedName("umode")
    private String updateModel;
    @SerializedName("resUrl")
    private String resURL;
    @SerializedName("version")
    private String version;

    public String getModel() {
        return model;
    }

    public String getDevelopModel() {
        return developModel;
    }

    public String getUpdateModel() {
        return updateModel;
    }

    public String getResURL() {
        return resURL;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }
}
