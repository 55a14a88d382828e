/*
 * The cloud's answer to a request to bind a device through a third party: the bind token the
 * device is given.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class TripartiteBindResponse {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
