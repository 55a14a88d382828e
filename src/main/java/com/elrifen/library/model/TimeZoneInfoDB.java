/*
 * The version of the time zone data saved in the local database, with the time zones and
 * districts of that version.
 */
package com.elrifen.library.model;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "TIME_ZONE_INFO_DB".
 */
public class TimeZoneInfoDB {
    private Long id;
    private String version;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    private List<TimeZoneBeanDB> timeZoneBeans;
    private List<TimeZoneDistrictDB> timeZoneDistricts;

    public TimeZoneInfoDB(Long id, String version) {
        this.id = id;
        this.version = version;
    }

    public TimeZoneInfoDB(String version) {
        this.version = version;
    }

    public TimeZoneInfoDB() {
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

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TimeZoneBeanDB> getTimeZoneBeans() {
        if (timeZoneBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TimeZoneBeanDBDao targetDao = daoSession.getTimeZoneBeanDBDao();
            List<TimeZoneBeanDB> timeZoneBeansNew = targetDao._queryTimeZoneInfoDB_TimeZoneBeans(version);
            synchronized (this) {
                if (timeZoneBeans == null) {
                    timeZoneBeans = timeZoneBeansNew;
                }
            }
        }
        return timeZoneBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTimeZoneBeans() {
        timeZoneBeans = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TimeZoneDistrictDB> getTimeZoneDistricts() {
        if (timeZoneDistricts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TimeZoneDistrictDBDao targetDao = daoSession.getTimeZoneDistrictDBDao();
            List<TimeZoneDistrictDB> timeZoneDistrictsNew = targetDao._queryTimeZoneInfoDB_TimeZoneDistricts(version);
            synchronized (this) {
                if (timeZoneDistricts == null) {
                    timeZoneDistricts = timeZoneDistrictsNew;
                }
            }
        }
        return timeZoneDistricts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTimeZoneDistricts() {
        timeZoneDistricts = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
