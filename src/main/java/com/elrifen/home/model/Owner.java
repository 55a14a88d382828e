/*
 * The person a lock key belongs to, with that key's type and index.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class Owner {
    @SerializedName("personid")
    private String pid;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("index")
    private int index;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
