/*
 * Maps TsModel objects to rows of TS_MODEL and back, with the query that loads one playlist's
 * segments.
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
 * DAO for table "TS_MODEL".
 */
public class TsModelDao extends AbstractDao<TsModel, Long> {

    /**
     * The table name is repeated literally in createTable and dropTable, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "TS_MODEL";

    /**
     * Properties of entity TsModel.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column order of createTable and the cursor offsets in
         * readEntity. Bind indices are one higher, so FileName is read at offset plus 4 and bound
         * at 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TsId = new Property(1, String.class, "tsId", false, "TS_ID");
        public final static Property LocationUrl = new Property(2, String.class, "locationUrl", false, "LOCATION_URL");
        /**
         * Declared as int.class, matching the NOT NULL DURATION column and the primitive field.
         */
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
    }

    /**
     * Cached query for _queryM3U8Model_TsInfos, built on its first call and reused after that.
     */
    private Query<TsModel> queryM3U8Model_TsInfosQuery;

    public TsModelDao(DaoConfig config) {
        super(config);
    }

    public TsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DURATION is the only NOT NULL column, which is why its bind and read below skip the null
        // checks used for the text columns.
        db.execSQL("CREATE TABLE " + constraint + "\"TS_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TS_ID\" TEXT," + // 1: tsId
                "\"LOCATION_URL\" TEXT," + // 2: locationUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"FILE_NAME\" TEXT);"); // 4: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TsModel entity) {
        // Clearing first makes each skipped null field NULL, rather than the value bound for the
        // previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row ID.
            stmt.bindLong(1, id);
        }

        String tsId = entity.getTsId();
        if (tsId != null) {
            stmt.bindString(2, tsId);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(3, locationUrl);
        }
        // Bound every time, since the int cannot be null and the column forbids NULL.
        stmt.bindLong(4, entity.getDuration());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TsModel entity) {
        // Must bind the same indices as the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tsId = entity.getTsId();
        if (tsId != null) {
            stmt.bindString(2, tsId);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(3, locationUrl);
        }
        stmt.bindLong(4, entity.getDuration());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TsModel readEntity(Cursor cursor, int offset) {
        // duration is read with getInt without an isNull test, relying on the NOT NULL column; the
        // other columns map NULL to null.
        TsModel entity = new TsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationUrl
            cursor.getInt(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // fileName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TsModel entity, int offset) {
        // Refills an existing object, using the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TsModel entity, long rowId) {
        // The inserted row ID becomes the id, so later updates and deletes hit that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TsModel entity) {
        // A null entity yields a null key; hasKey has no such check.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TsModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship by tsId. */
    public List<TsModel> _queryM3U8Model_TsInfos(String tsId) {
        // The lock covers only building the cached query, so concurrent first calls cannot both
        // create it.
        synchronized (this) {
            if (queryM3U8Model_TsInfosQuery == null) {
                QueryBuilder<TsModel> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter 0, giving TS_ID = ?, which is filled
                // on each call.
                queryBuilder.where(Properties.TsId.eq(null));
                queryM3U8Model_TsInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so another thread's call
        // cannot change its parameter.
        Query<TsModel> query = queryM3U8Model_TsInfosQuery.forCurrentThread();
        query.setParameter(0, tsId);
        // Lists every row with the given tsId, in no explicit order since the query sets none; the
        // list is empty when none match.
        return query.list();
    }

}
