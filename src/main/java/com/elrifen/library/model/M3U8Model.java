/*
 * One playlist of a download task: its ID (taskId_index), the task it belongs to, the base URL
 * of its segments, its duration and index, and its segments.
 */
package com.elrifen.library.model;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "M3_U8_MODEL".
 */
public class M3U8Model {
    private Long id;
    private String m3u8Id;
    private String m3u8TaskId;
    private String locationUrl;
    private int duration;
    private int index;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    private List<TsModel> tsInfos;

    public M3U8Model(Long id, String m3u8Id, String m3u8TaskId, String locationUrl, int duration, int index) {
        this.id = id;
        this.m3u8Id = m3u8Id;
        this.m3u8TaskId = m3u8TaskId;
        this.locationUrl = locationUrl;
        this.duration = duration;
        this.index = index;
    }

    public M3U8Model(String m3u8Id, String m3u8TaskId, String locationUrl, int duration, int index) {
        this.m3u8Id = m3u8Id;
        this.m3u8TaskId = m3u8TaskId;
        this.locationUrl = locationUrl;
        this.duration = duration;
        this.index = index;
    }

    public M3U8Model() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getM3u8Id() {
        return m3u8Id;
    }

    public void setM3u8Id(String m3u8Id) {
        this.m3u8Id = m3u8Id;
    }

    public String getM3u8TaskId() {
        return m3u8TaskId;
    }

    public void setM3u8TaskId(String m3u8TaskId) {
        this.m3u8TaskId = m3u8TaskId;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TsModel> getTsInfos() {
        if (tsInfos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TsModelDao targetDao = daoSession.getTsModelDao();
            List<TsModel> tsInfosNew = targetDao._queryM3U8Model_TsInfos(m3u8Id);
            synchronized (this) {
                if (tsInfos == null) {
                    tsInfos = tsInfosNew;
                }
            }
        }
        return tsInfos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTsInfos() {
        tsInfos = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
