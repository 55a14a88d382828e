/*
 * Adds a pid string to FamilyKey; both constructors copy the base key and did first, and pid then
 * joins equality and toString.
 */
package com.elrifen.home.model;

@Deprecated
public class FamilyKeyOwner extends FamilyKey {
    private static final long serialVersionUID = -8633673556956237522L;
    private String pid;

    public FamilyKeyOwner(FamilyKey familyKey, String str) {
        super(familyKey);
        this.pid = str;
    }

    public FamilyKeyOwner(ObvaRiaKey obvaRiaKey, String str, String str2) {
        super(obvaRiaKey, str);
        this.pid = str2;
    }

    /**
     * Requires equal pid first, then FamilyKey's did and base key checks.
     */
    public boolean equals(Object obj) {
        if (obj instanceof FamilyKeyOwner) {
            return this.pid.equals(((FamilyKeyOwner) obj).getPid()) && super.equals(obj);
        }
        return super.equals(obj);
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String str) {
        this.pid = str;
    }

    /**
     * Prints, e.g., {"p1", "d1", 2, 3} for pid p1, did d1, type 2 and index 3.
     */
    public String toString() {
        return "{\"" + this.pid + "\", \"" + getDid() + "\", " + super.getType() + ", " + super.getIndex() + "}";
    }
}
