/*
 * A time zone as saved in the local database: its name, UTC and GMT texts, offset value and
 * display text, stamped with the version of the time zone data it came from.
 */
package com.elrifen.library.model;

/**
 * Entity mapped to table "TIME_ZONE_BEAN_DB".
 */
public class TimeZoneBeanDB {
    /**
     * Null until an insert assigns the row ID.
     */
    private Long id;
    /**
     * TimeZoneInfoDB.getTimeZoneBeans passes its own version to the bean DAO's query, so this
     * value decides which info row a bean is listed under.
     */
    private String version;
    private String tzName;
    private String tzUTC;
    private String tzGMT;
    /**
     * A primitive int, so it is 0 when never set and can never be null, unlike every other field
     * here.
     */
    private int tzValue;
    private String tzString;

    public TimeZoneBeanDB(Long id, String version, String tzName, String tzUTC, String tzGMT, int tzValue, String tzString) {
        this.id = id;
        this.version = version;
        this.tzName = tzName;
        this.tzUTC = tzUTC;
        this.tzGMT = tzGMT;
        this.tzValue = tzValue;
        this.tzString = tzString;
    }

    /**
     * Leaves id null so the object can be inserted as a new row with a database-assigned key.
     */
    public TimeZoneBeanDB(String version, String tzName, String tzUTC, String tzGMT, int tzValue, String tzString) {
        this.version = version;
        this.tzName = tzName;
        this.tzUTC = tzUTC;
        this.tzGMT = tzGMT;
        this.tzValue = tzValue;
        this.tzString = tzString;
    }

    /**
     * Starts with every reference field null and tzValue at 0.
     */
    public TimeZoneBeanDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTzName() {
        return tzName;
    }

    public void setTzName(String tzName) {
        this.tzName = tzName;
    }

    public String getTzUTC() {
        return tzUTC;
    }

    public void setTzUTC(String tzUTC) {
        this.tzUTC = tzUTC;
    }

    public String getTzGMT() {
        return tzGMT;
    }

    public void setTzGMT(String tzGMT) {
        this.tzGMT = tzGMT;
    }

    public int getTzValue() {
        return tzValue;
    }

    public void setTzValue(int tzValue) {
        this.tzValue = tzValue;
    }

    public String getTzString() {
        return tzString;
    }

    public void setTzString(String tzString) {
        this.tzString = tzString;
    }

}
