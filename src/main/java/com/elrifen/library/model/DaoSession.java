/*
 * The session of the app's local database: one DAO per entity, each built from its own copy of
 * the configuration the database was opened with and registered for the session's generic calls.
 */
package com.elrifen.library.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO and one config for each entity type. The configs own the identity scopes that
 * clear() empties.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone, so its identity scope is not shared with any other
     * session built from the same map.
     */
    private final DaoConfig alarmBeanDaoConfig;
    private final DaoConfig allyAccountInfoDBDaoConfig;
    private final DaoConfig signinAccountInfoDaoConfig;
    private final DaoConfig taskModelDaoConfig;
    private final DaoConfig m3U8ModelDaoConfig;
    private final DaoConfig tsModelDaoConfig;
    private final DaoConfig timeZoneBeanDBDaoConfig;
    private final DaoConfig timeZoneDistrictDBDaoConfig;
    private final DaoConfig timeZoneInfoDBDaoConfig;
    private final DaoConfig telvoRioDBDaoConfig;
    private final DaoConfig telvoRioInfoDBDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned as-is by its getter, so every caller
     * of a given getter gets the same instance.
     */
    private final AlarmBeanDao alarmBeanDao;
    private final AllyAccountInfoDBDao allyAccountInfoDBDao;
    private final SigninAccountInfoDao signinAccountInfoDao;
    private final TaskModelDao taskModelDao;
    private final M3U8ModelDao m3U8ModelDao;
    private final TsModelDao tsModelDao;
    private final TimeZoneBeanDBDao timeZoneBeanDBDao;
    private final TimeZoneDistrictDBDao timeZoneDistrictDBDao;
    private final TimeZoneInfoDBDao timeZoneInfoDBDao;
    private final TelvoRioDBDao telvoRioDBDao;
    private final TelvoRioInfoDBDao telvoRioInfoDBDao;

    /**
     * daoConfigMap must hold an entry for each of the eleven DAO classes; a missing entry makes
     * get return null and the clone call throw. type chooses the kind of identity scope that every
     * cloned config receives.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the session's own database calls.
        super(db);

        // The config is cloned before initIdentityScope, so the scope is set up on the copy and
        // the shared map entry stays untouched.
        alarmBeanDaoConfig = daoConfigMap.get(AlarmBeanDao.class).clone();
        alarmBeanDaoConfig.initIdentityScope(type);

        allyAccountInfoDBDaoConfig = daoConfigMap.get(AllyAccountInfoDBDao.class).clone();
        allyAccountInfoDBDaoConfig.initIdentityScope(type);

        signinAccountInfoDaoConfig = daoConfigMap.get(SigninAccountInfoDao.class).clone();
        signinAccountInfoDaoConfig.initIdentityScope(type);

        taskModelDaoConfig = daoConfigMap.get(TaskModelDao.class).clone();
        taskModelDaoConfig.initIdentityScope(type);

        m3U8ModelDaoConfig = daoConfigMap.get(M3U8ModelDao.class).clone();
        m3U8ModelDaoConfig.initIdentityScope(type);

        tsModelDaoConfig = daoConfigMap.get(TsModelDao.class).clone();
        tsModelDaoConfig.initIdentityScope(type);

        timeZoneBeanDBDaoConfig = daoConfigMap.get(TimeZoneBeanDBDao.class).clone();
        timeZoneBeanDBDaoConfig.initIdentityScope(type);

        timeZoneDistrictDBDaoConfig = daoConfigMap.get(TimeZoneDistrictDBDao.class).clone();
        timeZoneDistrictDBDaoConfig.initIdentityScope(type);

        timeZoneInfoDBDaoConfig = daoConfigMap.get(TimeZoneInfoDBDao.class).clone();
        timeZoneInfoDBDaoConfig.initIdentityScope(type);

        telvoRioDBDaoConfig = daoConfigMap.get(TelvoRioDBDao.class).clone();
        telvoRioDBDaoConfig.initIdentityScope(type);

        telvoRioInfoDBDaoConfig = daoConfigMap.get(TelvoRioInfoDBDao.class).clone();
        telvoRioInfoDBDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready, and each one also receives this
        // session.
        alarmBeanDao = new AlarmBeanDao(alarmBeanDaoConfig, this);
        allyAccountInfoDBDao = new AllyAccountInfoDBDao(allyAccountInfoDBDaoConfig, this);
        signinAccountInfoDao = new SigninAccountInfoDao(signinAccountInfoDaoConfig, this);
        taskModelDao = new TaskModelDao(taskModelDaoConfig, this);
        m3U8ModelDao = new M3U8ModelDao(m3U8ModelDaoConfig, this);
        tsModelDao = new TsModelDao(tsModelDaoConfig, this);
        timeZoneBeanDBDao = new TimeZoneBeanDBDao(timeZoneBeanDBDaoConfig, this);
        timeZoneDistrictDBDao = new TimeZoneDistrictDBDao(timeZoneDistrictDBDaoConfig, this);
        timeZoneInfoDBDao = new TimeZoneInfoDBDao(timeZoneInfoDBDaoConfig, this);
        telvoRioDBDao = new TelvoRioDBDao(telvoRioDBDaoConfig, this);
        telvoRioInfoDBDao = new TelvoRioInfoDBDao(telvoRioInfoDBDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic calls, given
        // only an entity or its class, find the matching DAO. An entity class missing here would
        // have no DAO found for it.
        registerDao(AlarmBean.class, alarmBeanDao);
        registerDao(AllyAccountInfoDB.class, allyAccountInfoDBDao);
        registerDao(SigninAccountInfo.class, signinAccountInfoDao);
        registerDao(TaskModel.class, taskModelDao);
        registerDao(M3U8Model.class, m3U8ModelDao);
        registerDao(TsModel.class, tsModelDao);
        registerDao(TimeZoneBeanDB.class, timeZoneBeanDBDao);
        registerDao(TimeZoneDistrictDB.class, timeZoneDistrictDBDao);
        registerDao(TimeZoneInfoDB.class, timeZoneInfoDBDao);
        registerDao(TelvoRioDB.class, telvoRioDBDao);
        registerDao(TelvoRioInfoDB.class, telvoRioInfoDBDao);
    }

    /**
     * Empties the identity scope of every DAO, so later loads read rows from the database again
     * instead of returning objects cached earlier. Entities already handed out keep their current
     * field values.
     */
    public void clear() {
        alarmBeanDaoConfig.clearIdentityScope();
        allyAccountInfoDBDaoConfig.clearIdentityScope();
        signinAccountInfoDaoConfig.clearIdentityScope();
        taskModelDaoConfig.clearIdentityScope();
        m3U8ModelDaoConfig.clearIdentityScope();
        tsModelDaoConfig.clearIdentityScope();
        timeZoneBeanDBDaoConfig.clearIdentityScope();
        timeZoneDistrictDBDaoConfig.clearIdentityScope();
        timeZoneInfoDBDaoConfig.clearIdentityScope();
        telvoRioDBDaoConfig.clearIdentityScope();
        telvoRioInfoDBDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor; none creates a new one.
     */
    public AlarmBeanDao getAlarmBeanDao() {
        return alarmBeanDao;
    }

    public AllyAccountInfoDBDao getAllyAccountInfoDBDao() {
        return allyAccountInfoDBDao;
    }

    public SigninAccountInfoDao getSigninAccountInfoDao() {
        return signinAccountInfoDao;
    }

    public TaskModelDao getTaskModelDao() {
        return taskModelDao;
    }

    public M3U8ModelDao getM3U8ModelDao() {
        return m3U8ModelDao;
    }

    public TsModelDao getTsModelDao() {
        return tsModelDao;
    }

    public TimeZoneBeanDBDao getTimeZoneBeanDBDao() {
        return timeZoneBeanDBDao;
    }

    public TimeZoneDistrictDBDao getTimeZoneDistrictDBDao() {
        return timeZoneDistrictDBDao;
    }

    public TimeZoneInfoDBDao getTimeZoneInfoDBDao() {
        return timeZoneInfoDBDao;
    }

    public TelvoRioDBDao getTelvoRioDBDao() {
        return telvoRioDBDao;
    }

    public TelvoRioInfoDBDao getTelvoRioInfoDBDao() {
        return telvoRioInfoDBDao;
    }
}
