/*
 * The version of a vendor's device model abilities saved in the local database.
 */
package com.elrifen.library.model;

/**
 * Entity mapped to table "TELVO_RIO_INFO_DB".
 */
public class TelvoRioInfoDB {
    /**
     * Stays null until the row is inserted; TelvoRioInfoDBDao.updateKeyAfterInsert then stores the
     * new row ID here, and hasKey treats null as not yet stored.
     */
    private Long id;
    private String vendor;
    private String version;

    /**
     * TelvoRioInfoDBDao.readEntity builds objects through this constructor, passing null for each
     * NULL column.
     */
    public TelvoRioInfoDB(Long id, String vendor, String version) {
        this.id = id;
        this.vendor = vendor;
        this.version = version;
    }

    /**
     * Leaves id null, so an insert lets the database assign the key.
     */
    public TelvoRioInfoDB(String vendor, String version) {
        this.vendor = vendor;
        this.version = version;
    }

    public TelvoRioInfoDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
