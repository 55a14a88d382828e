/*
 * Holds one row of time zone district data as plain mutable fields: an id, a version, tzName,
 * tzUtc and nine further string fields. Values go in through one of three constructors or the
 * setters and come out through matching getters. There is no validation, copying or derived state,
 * so null is accepted and returned for any field.
 */
package com.elrifen.library.model;

public class TimeZoneDistrictDB {

    /**
     * Long rather than long, so null can mean no id has been set.
     */
    private Long id;
    private String version;
    private String tzName;
    private String tzUtc;
    private String en;
    private String zh;
    private String jp;
    private String de;
    private String fr;
    private String it;
    private String es;
    private String pt;
    private String ko;

    /**
     * Sets every field, id included. Arguments must follow this exact order, since all but id are
     * Strings and a swapped pair would still compile.
     */
    public TimeZoneDistrictDB(Long id, String version, String tzName,
            String tzUtc, String en, String zh, String jp, String de, String fr,
            String it, String es, String pt, String ko) {
        this.id = id;
        this.version = version;
        this.tzName = tzName;
        this.tzUtc = tzUtc;
        this.en = en;
        this.zh = zh;
        this.jp = jp;
        this.de = de;
        this.fr = fr;
        this.it = it;
        this.es = es;
        this.pt = pt;
        this.ko = ko;
    }

    /**
     * Takes the same arguments minus id, leaving id null until setId is called.
     */
    public TimeZoneDistrictDB(String version, String tzName,
            String tzUtc, String en, String zh, String jp, String de, String fr,
            String it, String es, String pt, String ko) {
        this.version = version;
        this.tzName = tzName;
        this.tzUtc = tzUtc;
        this.en = en;
        this.zh = zh;
        this.jp = jp;
        this.de = de;
        this.fr = fr;
        this.it = it;
        this.es = es;
        this.pt = pt;
        this.ko = ko;
    }

    /**
     * Leaves every field null.
     */
    public TimeZoneDistrictDB() {
    }

    public String getDe() {
        return this.de;
    }

    public String getEn() {
        return this.en;
    }

    public String getEs() {
        return this.es;
    }

    public String getFr() {
        return this.fr;
    }

    public Long getId() {
        return this.id;
    }

    public String getIt() {
        return this.it;
    }

    public String getJp() {
        return this.jp;
    }

    public String getKo() {
        return this.ko;
    }

    public String getPt() {
        return this.pt;
    }

    public String getTzName() {
        return this.tzName;
    }

    public String getTzUtc() {
        return this.tzUtc;
    }

    public String getVersion() {
        return this.version;
    }

    public String getZh() {
        return this.zh;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    /**
     * Accepts null, which puts the object back to having no id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public void setKo(String ko) {
        this.ko = ko;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setTzName(String tzName) {
        this.tzName = tzName;
    }

    public void setTzUtc(String tzUtc) {
        this.tzUtc = tzUtc;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

}
