/*
 * One image of a firmware package (from its info.json): the file name, its MD5, and whether it
 * has been burnt into the lock during this update.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class Firmware {
    @SerializedName("file")
    private String file;
    @SerializedName("md5")
    private String md5;
    private transient boolean burnt;

    public String getFile() {
        return file;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isBurnt() {
        return burnt;
    }

    public void setBurnt(boolean burnt) {
        this.burnt = burnt;
    }
}
