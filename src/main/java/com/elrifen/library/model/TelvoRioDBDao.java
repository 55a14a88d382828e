/*
 * Maps TelvoRioDB objects to rows of TELVO_RIO_DB and back.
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
 * DAO for table "TELVO_RIO_DB".
 */
public class TelvoRioDBDao extends AbstractDao<TelvoRioDB, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so a rename must change all three.
     */
    public static final String TABLENAME = "TELVO_RIO_DB";

    /**
     * Properties of entity TelvoRioDB.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's position: the order in createTable, the bind index
         * (ordinal + 1) and the cursor offset. The true flag marks id as the primary key, stored
         * in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vendor = new Property(1, String.class, "vendor", false, "VENDOR");
        public final static Property Model = new Property(2, String.class, "model", false, "MODEL");
        public final static Property DevelopModel = new Property(3, String.class, "developModel", false, "DEVELOP_MODEL");
        public final static Property UpdateModel = new Property(4, String.class, "updateModel", false, "UPDATE_MODEL");
        public final static Property ResURL = new Property(5, String.class, "resURL", false, "RES_URL");
        public final static Property ResFile = new Property(6, String.class, "resFile", false, "RES_FILE");
        public final static Property Version = new Property(7, String.class, "version", false, "VERSION");
    }

    /**
     * Builds the DAO from its config alone, with no session.
     */
    public TelvoRioDBDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this constructor with its cloned config; the session goes only to the base
     * class.
     */
    public TelvoRioDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing, so setup can call
        // it more than once.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT key that SQLite fills on insert when it is left unbound. The
        // seven other columns are TEXT without NOT NULL, so each accepts the nulls that bindValues
        // leaves unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TELVO_RIO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VENDOR\" TEXT," + // 1: vendor
                "\"MODEL\" TEXT," + // 2: model
                "\"DEVELOP_MODEL\" TEXT," + // 3: developModel
                "\"UPDATE_MODEL\" TEXT," + // 4: updateModel
                "\"RES_URL\" TEXT," + // 5: resURL
                "\"RES_FILE\" TEXT," + // 6: resFile
                "\"VERSION\" TEXT);"); // 7: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TELVO_RIO_DB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into an insert or update statement at index ordinal + 1; for example
     * vendor, ordinal 1, goes to 2 and version, ordinal 7, goes to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TelvoRioDB entity) {
        // Resets all eight parameters to NULL, so each null field skipped below is stored as NULL
        // and not as a value bound earlier.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(2, vendor);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }

        String developModel = entity.getDevelopModel();
        if (developModel != null) {
            stmt.bindString(4, developModel);
        }

        String updateModel = entity.getUpdateModel();
        if (updateModel != null) {
            stmt.bindString(5, updateModel);
        }

        String resURL = entity.getResURL();
        if (resURL != null) {
            stmt.bindString(6, resURL);
        }

        String resFile = entity.getResFile();
        if (resFile != null) {
            stmt.bindString(7, resFile);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(8, version);
        }
    }

    /**
     * Binds the same eight fields for the platform SQLiteStatement. This method and the
     * DatabaseStatement version must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TelvoRioDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(2, vendor);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }

        String developModel = entity.getDevelopModel();
        if (developModel != null) {
            stmt.bindString(4, developModel);
        }

        String updateModel = entity.getUpdateModel();
        if (updateModel != null) {
            stmt.bindString(5, updateModel);
        }

        String resURL = entity.getResURL();
        if (resURL != null) {
            stmt.bindString(6, resURL);
        }

        String resFile = entity.getResFile();
        if (resFile != null) {
            stmt.bindString(7, resFile);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(8, version);
        }
    }

    /**
     * offset is where this entity's first column sits in the cursor. A NULL key reads as null, not
     * 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads the eight columns from offset to offset + 7 into the all-field constructor, in column
     * order. Each NULL column becomes a null field.
     */
    @Override
    public TelvoRioDB readEntity(Cursor cursor, int offset) {
        TelvoRioDB entity = new TelvoRioDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vendor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // developModel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateModel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resURL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resFile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // version
        );
        return entity;
    }

    /**
     * Refreshes an entity that already exists, in place, overwriting all eight fields, with null
     * wherever a column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TelvoRioDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVendor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevelopModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResFile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * _id is INTEGER PRIMARY KEY, so the row id returned by the insert is the key. It is written
     * back to the entity and also returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(TelvoRioDB entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key and does not throw.
     */
    @Override
    public Long getKey(TelvoRioDB entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. A null id means no row has been inserted for it yet.
     */
    @Override
    public boolean hasKey(TelvoRioDB entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows the base class to update stored rows of this type, not only insert and
     * read them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
