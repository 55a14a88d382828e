/*
 * One segment of a download playlist: the playlist's ID, the segment's URL and duration, and
 * the local file name it is saved under.
 */
package com.elrifen.library.model;

/**
 * Entity mapped to table "TS_MODEL".
 */
public class TsModel {
    /**
     * Null until an insert assigns the row ID.
     */
    private Long id;
    /**
     * TsModelDao._queryM3U8Model_TsInfos returns every row whose tsId equals its argument, so this
     * value groups the rows that share it.
     */
    private String tsId;
    private String locationUrl;
    /**
     * A primitive int stored in a NOT NULL column, so it is 0 when never set and is always
     * written.
     */
    private int duration;
    private String fileName;

    public TsModel(Long id, String tsId, String locationUrl, int duration, String fileName) {
        this.id = id;
        this.tsId = tsId;
        this.locationUrl = locationUrl;
        this.duration = duration;
        this.fileName = fileName;
    }

    /**
     * Leaves id null so an insert gets a database-assigned key.
     */
    public TsModel(String tsId, String locationUrl, int duration, String fileName) {
        this.tsId = tsId;
        this.locationUrl = locationUrl;
        this.duration = duration;
        this.fileName = fileName;
    }

    /**
     * Reference fields start null and duration starts at 0.
     */
    public TsModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTsId() {
        return tsId;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
