/*
 * One capability of a device as the cloud reports it: whether it is supported, its value (a limit
 * or level) and, where it has one, the comma-separated range of allowed values.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Capability<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("support")
    private int support;
    @SerializedName("value")
    private T value;
    @SerializedName("ranges")
    private String ranges;

    public boolean isSupport() {
        return support == 1;
    }

    public T getValue() {
        return value;
    }

    public String getRanges() {
        return ranges;
    }
}
