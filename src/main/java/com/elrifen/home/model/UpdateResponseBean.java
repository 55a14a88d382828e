/*
 * Gson-parsed reply of an upgrade request: whether the device accepted it.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponseBean {
    @SerializedName("result")
    private int result;

    public boolean isSuccess() {
        return result == 1;
    }
}
