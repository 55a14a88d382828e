/*
 * Maps M3U8Model objects to rows of M3_U8_MODEL and back, with the query that loads one task's
 * playlists, and hands its DaoSession to each entity so it can load its segments.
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
 * DAO for table "M3_U8_MODEL".
 */
public class M3U8ModelDao extends AbstractDao<M3U8Model, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so all three must change together.
     */
    public static final String TABLENAME = "M3_U8_MODEL";

    /**
     * Properties of entity M3U8Model.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the column order in createTable, the bind indexes (ordinal + 1)
         * and the cursor offsets. duration and index are primitive ints, so these fields can never
         * hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property M3u8Id = new Property(1, String.class, "m3u8Id", false, "M3U8_ID");
        public final static Property M3u8TaskId = new Property(2, String.class, "m3u8TaskId", false, "M3U8_TASK_ID");
        public final static Property LocationUrl = new Property(3, String.class, "locationUrl", false, "LOCATION_URL");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
    }

    /**
     * This DAO keeps its own reference to the session so attachEntity can give it to each entity.
     * It stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryTaskModel_M3u8Infos and then reused, guarded by the lock on
     * this DAO.
     */
    private Query<M3U8Model> queryTaskModel_M3u8InfosQuery;

    /**
     * Leaves daoSession null. Entities attached through this DAO then get a null session, and
     * their getTsInfos throws DaoException.
     */
    public M3U8ModelDao(DaoConfig config) {
        super(config);
    }

    public M3U8ModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX is quoted because it is an SQL keyword; without the quotes the CREATE TABLE
        // statement would fail to parse. DURATION and INDEX are NOT NULL, which matches the ints
        // that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"M3_U8_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M3U8_ID\" TEXT," + // 1: m3u8Id
                "\"M3U8_TASK_ID\" TEXT," + // 2: m3u8TaskId
                "\"LOCATION_URL\" TEXT," + // 3: locationUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"INDEX\" INTEGER NOT NULL );"); // 5: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"M3_U8_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * The text fields are bound only when they are non-null, at index ordinal + 1. duration and
     * index are always bound, at 5 and 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, M3U8Model entity) {
        // Resets every parameter to NULL first, so a skipped null text field is written as NULL
        // and never as a value left from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String m3u8Id = entity.getM3u8Id();
        if (m3u8Id != null) {
            stmt.bindString(2, m3u8Id);
        }

        String m3u8TaskId = entity.getM3u8TaskId();
        if (m3u8TaskId != null) {
            stmt.bindString(3, m3u8TaskId);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(4, locationUrl);
        }
        // The int values widen to long for bindLong. A duration of 0 is stored as 0, not as NULL.
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getIndex());
    }

    /**
     * Binds the same fields in the same order for the platform SQLiteStatement. This method and
     * the DatabaseStatement version must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, M3U8Model entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String m3u8Id = entity.getM3u8Id();
        if (m3u8Id != null) {
            stmt.bindString(2, m3u8Id);
        }

        String m3u8TaskId = entity.getM3u8TaskId();
        if (m3u8TaskId != null) {
            stmt.bindString(3, m3u8TaskId);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(4, locationUrl);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getIndex());
    }

    /**
     * offset is where this entity's columns start in the cursor. A NULL key gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from six columns starting at offset, in constructor order. duration and
     * index are read with getInt and no null check, because their columns are NOT NULL.
     */
    @Override
    public M3U8Model readEntity(Cursor cursor, int offset) {
        M3U8Model entity = new M3U8Model( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // m3u8Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // m3u8TaskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationUrl
            cursor.getInt(offset + 4), // duration
            cursor.getInt(offset + 5) // index
        );
        return entity;
    }

    /**
     * Refreshes an entity that already exists from the same columns, overwriting every field.
     */
    @Override
    public void readEntity(Cursor cursor, M3U8Model entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setM3u8Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setM3u8TaskId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
    }

    /**
     * SQLite's row id for the insert is the _id key, so it is stored on the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(M3U8Model entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(M3U8Model entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. A null id means the entity has not been inserted yet.
     */
    @Override
    public boolean hasKey(M3U8Model entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The base class calls this whenever it attaches an entity. After the base bookkeeping, the
     * entity receives this DAO's session, which M3U8Model.getTsInfos needs in order to load its
     * segments.
     */
    @Override
    protected final void attachEntity(M3U8Model entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Internal query to resolve a to-many relationship by m3u8TaskId. */
    public List<M3U8Model> _queryTaskModel_M3u8Infos(String m3u8TaskId) {
        synchronized (this) {
            if (queryTaskModel_M3u8InfosQuery == null) {
                QueryBuilder<M3U8Model> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real task ID.
                queryBuilder.where(Properties.M3u8TaskId.eq(null));
                queryTaskModel_M3u8InfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so concurrent callers
        // cannot overwrite each other's parameter.
        Query<M3U8Model> query = queryTaskModel_M3u8InfosQuery.forCurrentThread();
        // For example, m3u8TaskId "t1" returns a list of every row whose M3U8_TASK_ID is 't1'. If
        // no row matches, the list is empty.
        query.setParameter(0, m3u8TaskId);
        return query.list();
    }

}
