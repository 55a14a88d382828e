/*
 * The cloud's certificate pins for its domains.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SSLBean {
    @SerializedName("configs")
    public List<SSLConfig> configs = new ArrayList<>();
}
