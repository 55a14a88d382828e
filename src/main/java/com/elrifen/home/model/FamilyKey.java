/*
 * Extends a ObvaRiaKey with a did string, which joins equality and toString and is passed to the
 * parent's schedule lookups.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class FamilyKey extends ObvaRiaKey {
    private static final long serialVersionUID = 7813189022053925945L;

    @SerializedName("did")
    private String did;

    public FamilyKey(ObvaRiaKey obvaRiaKey, String str) {
        super(obvaRiaKey);
        this.did = str;
    }

    public FamilyKey(FamilyKey familyKey) {
        super((ObvaRiaKey) familyKey);
        this.did = familyKey.getDid();
    }

    /**
     * Against another FamilyKey both did and the base key must match; otherwise only the base
     * comparison applies.
     */
    public boolean equals(Object obj) {
        if (obj instanceof FamilyKey) {
            return this.did.equals(((FamilyKey) obj).getDid()) && super.equals(obj);
        }
        return super.equals(obj);
    }

    public String getDid() {
        return this.did;
    }

    /**
     * Looks up the schedule for this key's own did.
     */
    public Schedule getSchedule() {
        return super.getSchedule(this.did);
    }

    public void setDid(String str) {
        this.did = str;
    }

    public String showSchedule() {
        return super.showSchedule(this.did);
    }

    public String toString() {
        return "{\"" + this.did + "\", " + super.getType() + ", " + super.getIndex() + "}";
    }
}
