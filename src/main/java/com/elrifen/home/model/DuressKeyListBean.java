/*
 * Gson-parsed list of a lock's duress keys.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DuressKeyListBean {
    @SerializedName("keys")
    private List<DuressKey> keys = new ArrayList<>();

    public List<DuressKey> getKeys() {
        return keys;
    }
}
