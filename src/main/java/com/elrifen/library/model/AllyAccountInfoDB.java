/*
 * Holds one ally account record as a plain mutable object: an id, the master uid it belongs to,
 * and name, code, mail and alias strings. The no-argument constructor leaves every field null, and
 * because masterUid is public it can also change without setMasterUid.
 */
package com.elrifen.library.model;

public class AllyAccountInfoDB {
    private Long id;
    private String name;
    private String code;
    private String mail;
    private String alias;
    public String masterUid;

    /**
     * Parameters are ordered id, uid, name, code, alias, mail, which differs from the field order.
     * Uid is stored as masterUid, and a caller passing mail before alias would swap the two.
     */
    public AllyAccountInfoDB(Long id, String uid, String name, String code, String alias, String mail) {
        this.id = id;
        this.masterUid = uid;
        this.name = name;
        this.code = code;
        this.alias = alias;
        this.mail = mail;
    }

    public AllyAccountInfoDB() {
    }

    public String getAlias() {
        return alias;
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getMasterUid() {
        return masterUid;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
