/*
 * Holds one task row as a greenDAO entity with lazy access to its M3U8Model children, which are
 * looked up by taskId. getAllTsMode flattens the ts segments of every child into one list sorted
 * by file name. Like delete, refresh and update, it needs the entity attached to a DaoSession
 * through __setDaoSession. retryTimes, port, type and isValid start with defaults of 0, -1, 0 and
 * 1 when the no-arg constructor is used, while the full constructor overwrites all of them.
 * isSelected is not among the constructor arguments and exists only in memory.
 */
package com.elrifen.library.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "TASK_MODEL".
 */
public class TaskModel {

    private transient DaoSession daoSession;
    /**
     * Cached children list. It stays null until the first getM3u8Infos call and becomes null again
     * after resetM3u8Infos.
     */
    private List<M3U8Model> m3u8Infos;
    private transient TaskModelDao myDao;

    private Long id;
    private String taskId;
    private int status;
    private float progress;
    private long speed;
    private int tsCount;
    private String account;
    private String deviceId;
    private String pictureUrl;
    private long time;
    private int duration;
    private int fps;
    /**
     * These initial values apply only when the no-arg constructor and setters are used, because
     * the full constructor assigns every one of them.
     */
    private int retryTimes = 0;
    private int port = -1;
    private int type= 0;
    private int isValid = 1;

    /**
     * Public and not among the constructor arguments, so an instance built through the full
     * constructor starts with false.
     */
    public boolean isSelected = false;

    public TaskModel() {
    }

    public TaskModel(Long id, String taskId, int status, float progress, long speed, int tsCount, String account, String deviceId, String pictureUrl, long time, int duration, int fps, int retryTimes, int port, int type, int isValid) {
        this.id = id;
        this.taskId = taskId;
        this.status = status;
        this.progress = progress;
        this.speed = speed;
        this.tsCount = tsCount;
        this.account = account;
        this.deviceId = deviceId;
        this.pictureUrl = pictureUrl;
        this.time = time;
        this.duration = duration;
        this.fps = fps;
        this.retryTimes = retryTimes;
        this.port = port;
        this.type = type;
        this.isValid = isValid;
    }

    public String getAccount() {
        return account;
    }

    public int getDuration() {
        return duration;
    }

    public int getFps() {
        return fps;
    }

    public Long getId() {
        return id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public float getProgress() {
        return progress;
    }

    public long getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTime() {
        return time;
    }

    public int getTsCount() {
        return tsCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

    public int getIsValid() {
        return isValid;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<M3U8Model> getM3u8Infos() {
        // Same lazy pattern as other to-many getters: the query runs outside the lock and the
        // first stored list wins. The lookup uses taskId, so changing taskId after loading keeps
        // the old children until resetM3u8Infos is called.
        if (m3u8Infos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            M3U8ModelDao targetDao = daoSession.getM3U8ModelDao();
            List<M3U8Model> m3U8ModelList = targetDao._queryTaskModel_M3u8Infos(taskId);
            synchronized (this) {
                if(m3u8Infos == null) {
                    m3u8Infos = m3U8ModelList;
                }
            }
        }
        return m3u8Infos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetM3u8Infos() {
        m3u8Infos = null;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTsCount(int tsCount) {
        this.tsCount = tsCount;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    /** Collects the ts segments of all m3u8 infos, sorted by file name. */
    public List<com.elrifen.library.model.TsModel> getAllTsMode(){
        // A new list is built on every call, and sorting it leaves each child's own getTsInfos
        // list in its original order. A task with no children yields an empty list.
        List<com.elrifen.library.model.TsModel> model =  new ArrayList<>();
        List<com.elrifen.library.model.M3U8Model> m3U8models = getM3u8Infos();
        for(com.elrifen.library.model.M3U8Model model1 : m3U8models){
            model.addAll(model1.getTsInfos());

        }
        Collections.sort(model, new Comparator<com.elrifen.library.model.TsModel>() {
            @Override
            public int compare(com.elrifen.library.model.TsModel o1, com.elrifen.library.model.TsModel o2) {
                // Plain String comparison is lexicographic, so "seg10.ts" sorts before "seg2.ts".
                // A null file name on o1 throws NullPointerException.
                return o1.getFileName().compareTo(o2.getFileName());
            }
        });
        return model;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so getM3u8Infos and the
        // shortcuts throw.
        myDao = daoSession != null ? daoSession.getTaskModelDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each shortcut checks myDao first, so an entity never attached through the DAO fails with
        // DaoException before any database access.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
