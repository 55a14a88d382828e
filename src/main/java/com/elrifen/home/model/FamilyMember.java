/*
 * A family member of the account: the lock keys assigned to them and the lock shares handed to
 * them.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FamilyMember {
    @SerializedName("personid")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("createAt")
    private String createTime;
    /**
     * Starts as an empty list so pickKeys has something to iterate when the reply has no "keys"
     * array.
     */
    @SerializedName("keys")
    private List<FamilyKey> keys = new ArrayList<>();
    /**
     * Starts as an empty list for the same reason; the shared-key lookups then find nothing
     * instead of failing.
     */
    @SerializedName("sharedkeys")
    private List<SharedKey> sharedKeys = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this member; pickSharedKeys
     * returns a copy instead.
     */
    public List<SharedKey> getSharedKeys() {
        return sharedKeys;
    }

    /**
     * The member's keys of one key type (0 PIN, 3 access card, 4 fingerprint, 7 face ID).
     */
    public List<FamilyKey> pickKeys(int type) {
        // A new list on every call, empty when the member has no key of that type.
        List<FamilyKey> result = new ArrayList<>();
        for (FamilyKey key : keys) {
            if (key.getType() == type) {
                result.add(key);
            }
        }
        return result;
    }

    public List<SharedKey> pickSharedKeys() {
        return new ArrayList<>(sharedKeys);
    }

    /**
     * When several shares name the same device ID, the earliest in the list wins; null when none
     * matches.
     */
    public SharedKey pickSharedKeyWithDID(String did) {
        for (SharedKey key : sharedKeys) {
            if (TextUtils.equals(key.getDid(), did)) {
                return key;
            }
        }
        return null;
    }

    public boolean isSharedKeyFromLockReceived(String did) {
        SharedKey key = pickSharedKeyWithDID(did);
        // True only for a share in state 2; a missing share or any other state gives false.
        return key != null && key.getState() == 2;
    }
}
