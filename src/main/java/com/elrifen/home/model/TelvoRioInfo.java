/*
 * The cloud's device model abilities: their version and one entry per model.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TelvoRioInfo {
    @SerializedName("version")
    private String version;
    @SerializedName("abilities")
    private List<TelvoRioBean> abilities = new ArrayList<>();

    public String getVersion() {
        return version == null ? "" : version;
    }

    public List<TelvoRioBean> getAbilities() {
        return abilities;
    }
}
