/*
 * Maps TimeZoneDistrictDB objects to rows of TIME_ZONE_DISTRICT_DB and back, with the query that
 * loads one version's districts.
 */
package com.elrifen.library.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TIME_ZONE_DISTRICT_DB".
 */
public class TimeZoneDistrictDBDao extends AbstractDao<TimeZoneDistrictDB, Long> {

    /**
     * The table name is spelled out again in the CREATE and DROP statements below, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "TIME_ZONE_DISTRICT_DB";

    /**
     * Properties of entity TimeZoneDistrictDB.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 match the column order in createTable and the cursor offsets in
         * readEntity. Each bind index is the ordinal plus 1, so Ko, ordinal 12, is read at offset
         * plus 12 and bound at 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property TzName = new Property(2, String.class, "tzName", false, "TZ_NAME");
        public final static Property TzUtc = new Property(3, String.class, "tzUtc", false, "TZ_UTC");
        /**
         * En through Ko are nine nullable text columns, each bound, read and written with the same
         * null handling as the others.
         */
        public final static Property En = new Property(4, String.class, "en", false, "EN");
        public final static Property Zh = new Property(5, String.class, "zh", false, "ZH");
        public final static Property Jp = new Property(6, String.class, "jp", false, "JP");
        public final static Property De = new Property(7, String.class, "de", false, "DE");
        public final static Property Fr = new Property(8, String.class, "fr", false, "FR");
        public final static Property It = new Property(9, String.class, "it", false, "IT");
        public final static Property Es = new Property(10, String.class, "es", false, "ES");
        public final static Property Pt = new Property(11, String.class, "pt", false, "PT");
        public final static Property Ko = new Property(12, String.class, "ko", false, "KO");
    }

    /**
     * Built once on the first _queryTimeZoneInfoDB_TimeZoneDistricts call and then reused; its
     * creation is guarded by synchronized (this).
     */
    private Query<TimeZoneDistrictDB> queryTimeZoneInfoDB_TimeZoneDistrictsQuery;

    public TimeZoneDistrictDBDao(DaoConfig config) {
        super(config);
    }

    public TimeZoneDistrictDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained, as an AUTOINCREMENT key; VERSION and the other text columns
        // accept NULL. With ifNotExists true, the statement does nothing when the table already
        // exists.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_ZONE_DISTRICT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" TEXT," + // 1: version
                "\"TZ_NAME\" TEXT," + // 2: tzName
                "\"TZ_UTC\" TEXT," + // 3: tzUtc
                "\"EN\" TEXT," + // 4: en
                "\"ZH\" TEXT," + // 5: zh
                "\"JP\" TEXT," + // 6: jp
                "\"DE\" TEXT," + // 7: de
                "\"FR\" TEXT," + // 8: fr
                "\"IT\" TEXT," + // 9: it
                "\"ES\" TEXT," + // 10: es
                "\"PT\" TEXT," + // 11: pt
                "\"KO\" TEXT);"); // 12: ko
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true, it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_ZONE_DISTRICT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeZoneDistrictDB entity) {
        // The statement is reused and a null field skips its bind, so clearing first is what makes
        // that column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row ID on insert.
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

        String tzUtc = entity.getTzUtc();
        if (tzUtc != null) {
            stmt.bindString(4, tzUtc);
        }

        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(5, en);
        }

        String zh = entity.getZh();
        if (zh != null) {
            stmt.bindString(6, zh);
        }

        String jp = entity.getJp();
        if (jp != null) {
            stmt.bindString(7, jp);
        }

        String de = entity.getDe();
        if (de != null) {
            stmt.bindString(8, de);
        }

        String fr = entity.getFr();
        if (fr != null) {
            stmt.bindString(9, fr);
        }

        String it = entity.getIt();
        if (it != null) {
            stmt.bindString(10, it);
        }

        String es = entity.getEs();
        if (es != null) {
            stmt.bindString(11, es);
        }

        String pt = entity.getPt();
        if (pt != null) {
            stmt.bindString(12, pt);
        }

        String ko = entity.getKo();
        if (ko != null) {
            stmt.bindString(13, ko);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeZoneDistrictDB entity) {
        // Mirror of the DatabaseStatement overload for the Android statement type; any column
        // added or moved must change both.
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

        String tzUtc = entity.getTzUtc();
        if (tzUtc != null) {
            stmt.bindString(4, tzUtc);
        }

        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(5, en);
        }

        String zh = entity.getZh();
        if (zh != null) {
            stmt.bindString(6, zh);
        }

        String jp = entity.getJp();
        if (jp != null) {
            stmt.bindString(7, jp);
        }

        String de = entity.getDe();
        if (de != null) {
            stmt.bindString(8, de);
        }

        String fr = entity.getFr();
        if (fr != null) {
            stmt.bindString(9, fr);
        }

        String it = entity.getIt();
        if (it != null) {
            stmt.bindString(10, it);
        }

        String es = entity.getEs();
        if (es != null) {
            stmt.bindString(11, es);
        }

        String pt = entity.getPt();
        if (pt != null) {
            stmt.bindString(12, pt);
        }

        String ko = entity.getKo();
        if (ko != null) {
            stmt.bindString(13, ko);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, which start at offset in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeZoneDistrictDB readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order: id, version, tzName, tzUtc, then EN to KO. A
        // column moved in createTable but not here would put values into the wrong fields.
        TimeZoneDistrictDB entity = new TimeZoneDistrictDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tzName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tzUtc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // en
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // zh
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // de
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // it
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // es
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pt
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // ko
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TimeZoneDistrictDB entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTzName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTzUtc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZh(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDe(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setKo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimeZoneDistrictDB entity, long rowId) {
        // Writes the inserted row ID back into the entity so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeZoneDistrictDB entity) {
        // A null entity gives a null key; hasKey, unlike this, reads the id without checking the
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeZoneDistrictDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls write existing rows.
        return true;
    }

    /** Internal query to resolve a to-many relationship by version. */
    public List<TimeZoneDistrictDB> _queryTimeZoneInfoDB_TimeZoneDistricts(String version) {
        // The lock covers only building the cached query, so two threads cannot both build and
        // assign it; running the query happens outside the lock.
        synchronized (this) {
            if (queryTimeZoneInfoDB_TimeZoneDistrictsQuery == null) {
                // The builder starts over this DAO's own table, so results come back as
                // TimeZoneDistrictDB rows read through readEntity.
                QueryBuilder<TimeZoneDistrictDB> queryBuilder = queryBuilder();
                // The null in eq is a placeholder for parameter 0, giving the condition VERSION =
                // ?; each call fills it through setParameter.
                queryBuilder.where(Properties.Version.eq(null));
                queryTimeZoneInfoDB_TimeZoneDistrictsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance tied to the calling thread, so setting the
        // parameter here does not race with another thread's call.
        Query<TimeZoneDistrictDB> query = queryTimeZoneInfoDB_TimeZoneDistrictsQuery.forCurrentThread();
        query.setParameter(0, version);
        // Returns every district whose VERSION equals the argument, or an empty list when none do.
        return query.list();
    }

}
