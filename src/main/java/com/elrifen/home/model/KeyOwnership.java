/*
 * Who holds each of a lock's keys, as the cloud lists it.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class KeyOwnership {
    @SerializedName("owners")
    private List<Owner> owners = new ArrayList<>();

    public List<Owner> getOwners() {
        return owners;
    }

    /**
     * The owner of the key with that type and index, or null when nobody holds it.
     */
    public Owner getOwner(ObvaRiaKey key) {
        for (Owner owner : owners) {
            if (owner.getType() == key.getType() && owner.getIndex() == key.getIndex()) {
                return owner;
            }
        }
        return null;
    }
}
