/*
 * A temporary key the cloud made for a Wi-Fi lock.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class TemporaryKeyResultBean {
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
