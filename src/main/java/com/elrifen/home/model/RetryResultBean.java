/*
 * The cloud's answer on retries of a pairing step: whether further tries are frozen for now.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class RetryResultBean {
    @SerializedName("frozen")
    private int frozen;

    public boolean isFrozen() {
        return frozen == 1;
    }
}
