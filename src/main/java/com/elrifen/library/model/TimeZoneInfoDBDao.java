/*
 * Maps TimeZoneInfoDB objects to rows of TIME_ZONE_INFO_DB and back, and hands its DaoSession to
 * each entity it attaches so the entity can load its time zones and districts.
 */
package com.elrifen.library.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_ZONE_INFO_DB".
 */
public class TimeZoneInfoDBDao extends AbstractDao<TimeZoneInfoDB, Long> {

    /**
     * The table name is repeated literally in createTable and dropTable, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "TIME_ZONE_INFO_DB";

    /**
     * Properties of entity TimeZoneInfoDB.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
    }

    /**
     * The session handed to every entity this DAO attaches; it is null when the one-argument
     * constructor was used.
     */
    private DaoSession daoSession;

    public TimeZoneInfoDBDao(DaoConfig config) {
        super(config);
    }

    public TimeZoneInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored so attachEntity can give it to each entity; without it,
        // TimeZoneInfoDB.getTimeZoneBeans and getTimeZoneDistricts throw DaoException.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table holds only id and version. The bean and district lists live in their own
        // tables and are found by matching VERSION.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_ZONE_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" TEXT);"); // 1: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_ZONE_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeZoneInfoDB entity) {
        // Clearing first makes an unbound null field NULL, instead of the value left from the
        // previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the row ID.
            stmt.bindLong(1, id);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeZoneInfoDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first of this entity's columns in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeZoneInfoDB readEntity(Cursor cursor, int offset) {
        // The object built here carries no session; attachEntity gives it one.
        TimeZoneInfoDB entity = new TimeZoneInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TimeZoneInfoDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimeZoneInfoDB entity, long rowId) {
        // Stores the inserted row ID in the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeZoneInfoDB entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeZoneInfoDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(TimeZoneInfoDB entity) {
        // The base call runs first. Setting the session afterwards lets the entity's list getters
        // reach the bean and district DAOs; without a session, those getters throw DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
