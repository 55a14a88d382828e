/*
 * Maps SigninAccountInfo objects to and from the SIGNIN_ACCOUNT_INFO table for greenDAO's
 * AbstractDao. Properties gives each field a column index and name, and createTable declares the
 * columns in that same order. bindValues writes an entity into a prepared statement at 1-based
 * positions (column index plus one), and readEntity reads a cursor back at offset plus column
 * index. These four lists must stay in step, so adding or reordering a field means changing all of
 * them. Constructing the DAO with a DaoSession lets attachEntity hand that session to every entity
 * it loads or saves.
 */
package com.elrifen.library.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SIGNIN_ACCOUNT_INFO".
*/
public class SigninAccountInfoDao extends AbstractDao<SigninAccountInfo, Long> {

    public static final String TABLENAME = "SIGNIN_ACCOUNT_INFO";

    /**
     * Properties of entity SigninAccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 is the primary key (the fourth argument is true) and maps to _id. Each index is
         * the cursor column readEntity reads relative to offset, and is one less than the bind
         * position used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property AccountType = new Property(2, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Mail = new Property(4, String.class, "mail", false, "MAIL");
        /**
         * Primitive int, long and boolean properties correspond to NOT NULL columns in
         * createTable, so bindValues always binds them and readEntity reads them without an isNull
         * check.
         */
        public final static Property CountryCode = new Property(5, int.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Alias = new Property(7, String.class, "alias", false, "ALIAS");
        public final static Property IsRecent = new Property(8, boolean.class, "isRecent", false, "IS_RECENT");
        public final static Property Salt = new Property(9, String.class, "salt", false, "SALT");
        public final static Property Gesture = new Property(10, String.class, "gesture", false, "GESTURE");
        public final static Property SignToken = new Property(11, String.class, "signToken", false, "SIGN_TOKEN");
        public final static Property AccessToken = new Property(12, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property AccessExpiresIn = new Property(13, long.class, "accessExpiresIn", false, "ACCESS_EXPIRES_IN");
        public final static Property RefreshToken = new Property(14, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property RefreshExpiresIn = new Property(15, long.class, "refreshExpiresIn", false, "REFRESH_EXPIRES_IN");
        public final static Property Scope = new Property(16, String.class, "scope", false, "SCOPE");
        public final static Property TokenType = new Property(17, String.class, "tokenType", false, "TOKEN_TYPE");
        public final static Property PushEnable = new Property(18, String.class, "pushEnable", false, "PUSH_ENABLE");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then passes null on,
     * leaving entities detached, so their getAllies and shortcut methods throw.
     */
    private DaoSession daoSession;

    public SigninAccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SigninAccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is NOT NULL and USERNAME is UNIQUE, so inserting a second row with the same non-null
        // username fails, while several rows with a NULL username are allowed under SQLite's
        // UNIQUE rules. AUTOINCREMENT makes SQLite assign a new _id whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGNIN_ACCOUNT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT NOT NULL ," + // 1: uid
                "\"ACCOUNT_TYPE\" TEXT," + // 2: accountType
                "\"USERNAME\" TEXT UNIQUE ," + // 3: username
                "\"MAIL\" TEXT," + // 4: mail
                "\"COUNTRY_CODE\" INTEGER NOT NULL ," + // 5: countryCode
                "\"PHONE\" TEXT," + // 6: phone
                "\"ALIAS\" TEXT," + // 7: alias
                "\"IS_RECENT\" INTEGER NOT NULL ," + // 8: isRecent
                "\"SALT\" TEXT," + // 9: salt
                "\"GESTURE\" TEXT," + // 10: gesture
                "\"SIGN_TOKEN\" TEXT," + // 11: signToken
                "\"ACCESS_TOKEN\" TEXT," + // 12: accessToken
                "\"ACCESS_EXPIRES_IN\" INTEGER NOT NULL ," + // 13: accessExpiresIn
                "\"REFRESH_TOKEN\" TEXT," + // 14: refreshToken
                "\"REFRESH_EXPIRES_IN\" INTEGER NOT NULL ," + // 15: refreshExpiresIn
                "\"SCOPE\" TEXT," + // 16: scope
                "\"TOKEN_TYPE\" TEXT," + // 17: tokenType
                "\"PUSH_ENABLE\" TEXT);"); // 18: pushEnable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGNIN_ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SigninAccountInfo entity) {
        // Bindings are cleared first because nullable fields are bound only when non-null. Without
        // the clear, a field that is null now but was set on a previous use of the same statement
        // would keep that stale value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, that is NULL, so an insert gets a row id from
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid is bound without a null check, matching its NOT NULL column, so uid must be set
        // before the entity is saved.
        stmt.bindString(2, entity.getUid());
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(3, accountType);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(5, mail);
        }
        stmt.bindLong(6, entity.getCountryCode());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(8, alias);
        }
        // isRecent is stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(9, entity.getIsRecent() ? 1L: 0L);
 
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(10, salt);
        }
 
        String gesture = entity.getGesture();
        if (gesture != null) {
            stmt.bindString(11, gesture);
        }
 
        String signToken = entity.getSignToken();
        if (signToken != null) {
            stmt.bindString(12, signToken);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(13, accessToken);
        }
        // The expiry values are always bound, so the 0 left by logout or reset is stored as 0, not
        // NULL.
        stmt.bindLong(14, entity.getAccessExpiresIn());
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(15, refreshToken);
        }
        stmt.bindLong(16, entity.getRefreshExpiresIn());
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(17, scope);
        }
 
        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(18, tokenType);
        }
 
        String pushEnable = entity.getPushEnable();
        if (pushEnable != null) {
            stmt.bindString(19, pushEnable);
        }
    }

    /**
     * The same binding for Android's SQLiteStatement. Positions and null handling must stay
     * identical to the DatabaseStatement version above, or rows written through the two paths
     * would differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SigninAccountInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUid());
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(3, accountType);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(5, mail);
        }
        stmt.bindLong(6, entity.getCountryCode());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(8, alias);
        }
        stmt.bindLong(9, entity.getIsRecent() ? 1L: 0L);
 
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(10, salt);
        }
 
        String gesture = entity.getGesture();
        if (gesture != null) {
            stmt.bindString(11, gesture);
        }
 
        String signToken = entity.getSignToken();
        if (signToken != null) {
            stmt.bindString(12, signToken);
        }
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(13, accessToken);
        }
        stmt.bindLong(14, entity.getAccessExpiresIn());
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(15, refreshToken);
        }
        stmt.bindLong(16, entity.getRefreshExpiresIn());
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(17, scope);
        }
 
        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(18, tokenType);
        }
 
        String pushEnable = entity.getPushEnable();
        if (pushEnable != null) {
            stmt.bindString(19, pushEnable);
        }
    }

    @Override
    public final void attachEntity(SigninAccountInfo entity) {
        // The superclass step runs first, and then the entity receives this DAO's session, which
        // is null when none was given.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, and a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SigninAccountInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin within the cursor row, so with offset 5 the
        // uid comes from column 6 and the id from column 5. Nullable columns are checked with
        // isNull first, while uid and the primitive columns are read directly. isRecent becomes
        // true for any nonzero stored value.
        SigninAccountInfo entity = new SigninAccountInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mail
            cursor.getInt(offset + 5), // countryCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // alias
            cursor.getShort(offset + 8) != 0, // isRecent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // salt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gesture
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // signToken
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // accessToken
            cursor.getLong(offset + 13), // accessExpiresIn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // refreshToken
            cursor.getLong(offset + 15), // refreshExpiresIn
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scope
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tokenType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // pushEnable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SigninAccountInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting fields back to
        // null, and uses the same offsets as the constructor form above. The cached allies list is
        // not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getString(offset + 1));
        entity.setAccountType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountryCode(cursor.getInt(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRecent(cursor.getShort(offset + 8) != 0);
        entity.setSalt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGesture(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSignToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAccessToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccessExpiresIn(cursor.getLong(offset + 13));
        entity.setRefreshToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRefreshExpiresIn(cursor.getLong(offset + 15));
        entity.setScope(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTokenType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPushEnable(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SigninAccountInfo entity, long rowId) {
        // Writing the new row id into the entity makes hasKey true, so later update, delete or
        // refresh calls target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SigninAccountInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows update to be used for this entity type.
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SigninAccountInfo entity) {
        // Reports whether the entity carries a row key. A freshly constructed entity with no id
        // gives false.
        return entity.getId() != null;
    }
}
