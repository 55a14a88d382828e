/*
 * Base of the JSON requests sent to a device in AP mode: the command name.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class APConfigRequestBean {
    @SerializedName("cmd")
    private String command;

    public APConfigRequestBean(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
