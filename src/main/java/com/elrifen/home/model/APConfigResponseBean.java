/*
 * Base of the JSON replies of a device in AP mode: the command the reply answers.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class APConfigResponseBean {
    @SerializedName("cmd")
    private String command;

    public String getCommand() {
        return command;
    }
}
