/*
 * Maps TimeZoneBeanDB objects to rows of TIME_ZONE_BEAN_DB and back. It uses the same ordinal
 * layout in Properties, createTable, both bindValues overloads and both readEntity overloads. Only
 * id and tzValue are not strings, and every string column is nullable. Each string is therefore
 * bound only when present and read back through an isNull check. Beyond the usual key handling, it
 * keeps one lazily built query on the Version property, shared by all callers and run with a
 * version string supplied on each call.
 */
package com.elrifen.library.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "TIME_ZONE_BEAN_DB".
*/
public class TimeZoneBeanDBDao extends AbstractDao<TimeZoneBeanDB, Long> {

    public static final String TABLENAME = "TIME_ZONE_BEAN_DB";

    /**
     * Properties of entity TimeZoneBeanDB.<br/>
     * Can be used for query builders and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 double as cursor offsets and, plus one, as bind indices.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property TzName = new Property(2, String.class, "tzName", false, "TZ_NAME");
        public final static Property TzUTC = new Property(3, String.class, "tzUTC", false, "TZ_UTC");
        public final static Property TzGMT = new Property(4, String.class, "tzGMT", false, "TZ_GMT");
        public final static Property TzValue = new Property(5, int.class, "tzValue", false, "TZ_VALUE");
        public final static Property TzString = new Property(6, String.class, "tzString", false, "TZ_STRING");
    }

    /**
     * Built on first use by _queryTimeZoneInfoDB_TimeZoneBeans and then kept for the life of this
     * DAO; it is created while holding this DAO's monitor.
     */
    private Query<TimeZoneBeanDB> timeZoneInfoDB_TimeZoneBeansQuery;

    public TimeZoneBeanDBDao(DaoConfig config) {
        super(config);
    }

    public TimeZoneBeanDBDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; it is not kept in a field, and there is no
        // attachEntity override here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // TZ_NAME is UNIQUE but nullable. Two rows with the same non-null name conflict, while
        // several rows with a null name are allowed, since SQLite treats NULLs as distinct in a
        // unique index. TZ_VALUE is the only NOT NULL data column.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"TIME_ZONE_BEAN_DB\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"VERSION\" TEXT,\"TZ_NAME\" TEXT UNIQUE ,\"TZ_UTC\" TEXT,\"TZ_GMT\" TEXT,\"TZ_VALUE\" INTEGER NOT NULL ,\"TZ_STRING\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_ZONE_BEAN_DB\"");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TimeZoneBeanDB entity) {
        // Clearing first means any null string field ends up as NULL rather than keeping a value
        // bound earlier to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String tzName = entity.getTzName();
        if (tzName != null) {
            stmt.bindString(3, tzName);
        }
 
        String tzUTC = entity.getTzUTC();
        if (tzUTC != null) {
            stmt.bindString(4, tzUTC);
        }
 
        String tzGMT = entity.getTzGMT();
        if (tzGMT != null) {
            stmt.bindString(5, tzGMT);
        }
        // tzValue is an int backed by a NOT NULL column, so it is bound unconditionally.
        stmt.bindLong(6, entity.getTzValue());
 
        String tzString = entity.getTzString();
        if (tzString != null) {
            stmt.bindString(7, tzString);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TimeZoneBeanDB entity) {
        // Mirrors the DatabaseStatement overload slot for slot; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String tzName = entity.getTzName();
        if (tzName != null) {
            stmt.bindString(3, tzName);
        }
 
        String tzUTC = entity.getTzUTC();
        if (tzUTC != null) {
            stmt.bindString(4, tzUTC);
        }
 
        String tzGMT = entity.getTzGMT();
        if (tzGMT != null) {
            stmt.bindString(5, tzGMT);
        }
        stmt.bindLong(6, entity.getTzValue());
 
        String tzString = entity.getTzString();
        if (tzString != null) {
            stmt.bindString(7, tzString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TimeZoneBeanDB readEntity(Cursor cursor, int offset) {
        // Every string column goes through isNull so a NULL stays null. tzValue at offset plus 5
        // is read directly because its column is NOT NULL.
        TimeZoneBeanDB entity = new TimeZoneBeanDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tzName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tzUTC
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tzGMT
            cursor.getInt(offset + 5), // tzValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tzString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TimeZoneBeanDB entity, int offset) {
        // Overwrites all seven fields of an existing instance using the same offsets as the
        // constructing overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTzName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTzUTC(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTzGMT(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTzValue(cursor.getInt(offset + 5));
        entity.setTzString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TimeZoneBeanDB entity, long rowId) {
        // The insert's row id becomes id, since _id is an INTEGER PRIMARY KEY and so equals
        // SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TimeZoneBeanDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeZoneBeanDB entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** Internal query to resolve the "timeZoneBeans" to-many relationship of TimeZoneInfoDB. */
    public List<TimeZoneBeanDB> _queryTimeZoneInfoDB_TimeZoneBeans(String version) {
        // Only creation is synchronized, so two first callers cannot both build and store a query.
        // Later calls find the field set and skip building.
        synchronized (this) {
            if (timeZoneInfoDB_TimeZoneBeansQuery == null) {
                QueryBuilder<TimeZoneBeanDB> queryBuilder = queryBuilder();
                // The Version condition is built with a null argument. The caller's version is
                // passed later through setParameter, so one cached query serves every version.
                queryBuilder.where(Properties.Version.eq(null));
                timeZoneInfoDB_TimeZoneBeansQuery = queryBuilder.build();
            }
        }
        Query<TimeZoneBeanDB> query = timeZoneInfoDB_TimeZoneBeansQuery.forCurrentThread();
        // The same cached query is used for every call; only the version argument passed here
        // varies.
        query.setParameter(0, version);
        return query.list();
    }

}
