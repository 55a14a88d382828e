/*
 * Maps TelvoRioInfoDB objects to rows of TELVO_RIO_INFO_DB and back.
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
 * DAO for table "TELVO_RIO_INFO_DB".
 */
public class TelvoRioInfoDBDao extends AbstractDao<TelvoRioInfoDB, Long> {

    public static final String TABLENAME = "TELVO_RIO_INFO_DB";

    /**
     * Properties of entity TelvoRioInfoDB.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order of createTable and are the cursor offsets read
         * back in readEntity. Bind indices are one higher, since SQL parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vendor = new Property(1, String.class, "vendor", false, "VENDOR");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
    }

    public TelvoRioInfoDBDao(DaoConfig config) {
        super(config);
    }

    public TelvoRioInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing. _id is an AUTOINCREMENT key, and both text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TELVO_RIO_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VENDOR\" TEXT," + // 1: vendor
                "\"VERSION\" TEXT);"); // 2: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TELVO_RIO_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TelvoRioInfoDB entity) {
        // The statement is reused across entities and null fields are not bound, so clearing first
        // makes them NULL. Without it, saving vendor "a" and then an entity with vendor null would
        // store "a" again.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next row ID.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(2, vendor);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TelvoRioInfoDB entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement; the two
        // must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(2, vendor);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TelvoRioInfoDB readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column yields a null field rather
        // than whatever getLong or getString return for NULL.
        TelvoRioInfoDB entity = new TelvoRioInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vendor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TelvoRioInfoDB entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVendor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TelvoRioInfoDB entity, long rowId) {
        // The row ID from the insert becomes the id, so later updates and deletes of this object
        // hit the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TelvoRioInfoDB entity) {
        // A null entity yields a null key here, while hasKey below reads the id without a null
        // check.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TelvoRioInfoDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
