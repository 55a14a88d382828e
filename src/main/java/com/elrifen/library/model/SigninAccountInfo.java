/*
 * Holds one signed-in account row as a greenDAO entity, filled either through the full constructor
 * or through the setters. Its DAO attaches a DaoSession through __setDaoSession, and that session
 * enables the lazy allies lookup and the delete, refresh and update shortcuts. isSignIn treats the
 * account as signed in only while both signToken and accessToken are non-empty. reset and logout
 * clear the token fields in memory and drop the cached allies list, but they write nothing to the
 * database, so a caller must call update afterwards to persist the cleared values.
 */
package com.elrifen.library.model;

import android.text.TextUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SIGNIN_ACCOUNT_INFO".
 */
public class SigninAccountInfo {

    /**
     * Cached result of the allies query. A null value means it has not been loaded yet or was
     * reset, and the next getAllies call fills it again from the database.
     */
    private List<AllyAccountInfoDB> allies;
    /**
     * Set only by __setDaoSession and not persisted. While it is null the entity is detached, so
     * getAllies throws DaoException instead of querying.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession in __setDaoSession and cleared with it. delete, refresh and update
     * all require it to be non-null.
     */
    private transient SigninAccountInfoDao myDao;

    /**
     * Row key mapped to the _id column. It stays null until the row is inserted, and then the
     * DAO's updateKeyAfterInsert stores the new row id here.
     */
    private Long id;
    private String uid;
    private String accountType;
    private String username;
    private String mail;
    private int countryCode;
    private String phone;
    private String alias;
    private boolean isRecent;
    private String salt;
    private String gesture;
    private String signToken;
    private String accessToken;
    private long accessExpiresIn;
    private String refreshToken;
    private long refreshExpiresIn;
    private String scope;
    private String tokenType;
    private String pushEnable;

    public SigninAccountInfo() {
    }

    /**
     * Argument order matches the DAO's column indexes 0 to 18, and readEntity relies on that order
     * when it builds entities from a cursor.
     */
    public SigninAccountInfo(Long id, String uid, String accountType, String username, String mail, int countryCode, String phone, String alias, boolean isRecent, String salt, String gesture, String signToken, String accessToken, long accessExpiresIn, String refreshToken, long refreshExpiresIn, String scope, String tokenType, String pushEnable) {
        this.id = id;
        this.uid = uid;
        this.accountType = accountType;
        this.username = username;
        this.mail = mail;
        this.countryCode = countryCode;
        this.phone = phone;
        this.alias = alias;
        this.isRecent = isRecent;
        this.salt = salt;
        this.gesture = gesture;
        this.signToken = signToken;
        this.accessToken = accessToken;
        this.accessExpiresIn = accessExpiresIn;
        this.refreshToken = refreshToken;
        this.refreshExpiresIn = refreshExpiresIn;
        this.scope = scope;
        this.tokenType = tokenType;
        this.pushEnable = pushEnable;
    }

    public long getAccessExpiresIn() {
        return accessExpiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAlias() {
        return alias;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getGesture() {
        return gesture;
    }

    public boolean getIsRecent() {
        return isRecent;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getPushEnable() {
        return pushEnable;
    }

    public long getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSalt() {
        return salt;
    }

    public String getScope() {
        return scope;
    }

    public String getSignToken() {
        return signToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public Long getId() {
        return id;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<AllyAccountInfoDB> getAllies() {
        // The query runs outside the lock and only its assignment is synchronized. If two threads
        // load at the same time, the re-check keeps whichever list was stored first, so both
        // callers get the same list object. The lookup passes uid, not id, so allies are linked by
        // uid, and changing uid after loading keeps the old list until resetAllies is called.
        if (allies == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AllyAccountInfoDBDao targetDao = daoSession.getAllyAccountInfoDBDao();
            List<AllyAccountInfoDB> allyAccountInfoDBList = targetDao._querySigninAccountInfo_Allies(uid);
            synchronized (this) {
                if(allies == null) {
                    allies = allyAccountInfoDBList;
                }
            }
        }
        return allies;
    }

    public boolean isSignIn() {
        // Both tokens must be non-null and non-empty. For example, signToken "a" with accessToken
        // "" gives false, and so does any state after logout or reset.
        return !TextUtils.isEmpty(signToken) && !TextUtils.isEmpty(accessToken);
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAllies() {
        // Synchronized on the same monitor as the assignment in getAllies, so a reset can't
        // interleave with storing a freshly queried list.
        allies = null;
    }

    public void setAccessExpiresIn(long accessExpiresIn) {
        this.accessExpiresIn = accessExpiresIn;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setGesture(String gesture) {
        this.gesture = gesture;
    }

    public void setIsRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushEnable(String pushEnable) {
        this.pushEnable = pushEnable;
    }

    public void setRefreshExpiresIn(long refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSignToken(String signToken) {
        this.signToken = signToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Clears the same token and expiry fields as logout and also sets isRecent to false. Identity
     * fields such as uid, username, mail, phone, salt and gesture are kept. The expiry values
     * become 0, not a missing value, because they are primitive longs.
     */
    public void reset(){
        isRecent = false;
        signToken =null;
        accessToken = null;
        accessExpiresIn = 0;
        refreshToken = null;
        refreshExpiresIn = 0;
        scope = null;
        tokenType = null;
        pushEnable = null;
        // Dropping the cached list forces the next getAllies call to query again.
        resetAllies();
    };

    /**
     * Identical to reset except that isRecent is left as it was. After this call isSignIn returns
     * false, and update must still be called to persist the change.
     */
    public void logout(){
        signToken =null;
        accessToken = null;
        accessExpiresIn = 0;
        refreshToken = null;
        refreshExpiresIn = 0;
        scope = null;
        tokenType = null;
        pushEnable = null;
        resetAllies();
    }
    public void setId(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so its shortcuts throw.
        myDao = daoSession != null ? daoSession.getSigninAccountInfoDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each shortcut checks myDao first, so an entity built with new and never loaded or
        // inserted through the DAO fails with DaoException instead of touching the database.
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
