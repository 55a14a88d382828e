/*
 * The persons a lock is shared with through shared keys, as the cloud lists them.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SharedKeyOwnership {
    @SerializedName("owners")
    private List<SharedKeyOwner> owners = new ArrayList<>();

    public List<SharedKeyOwner> getOwners() {
        return owners;
    }

    /**
     * The owner with that person ID, or null.
     */
    public SharedKeyOwner getOwners(String pid) {
        for (SharedKeyOwner owner : owners) {
            if (TextUtils.equals(owner.getPid(), pid)) {
                return owner;
            }
        }
        return null;
    }
}
