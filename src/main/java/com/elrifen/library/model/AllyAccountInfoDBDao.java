/*
 * Maps AllyAccountInfoDB objects to rows of ALLY_ACCOUNT_INFO_DB and back, with the query that
 * loads the ally accounts of one signed-in account.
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
 * DAO for table "ALLY_ACCOUNT_INFO_DB".
 */
public class AllyAccountInfoDBDao extends AbstractDao<AllyAccountInfoDB, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so renaming the table means changing
     * all three places.
     */
    public static final String TABLENAME = "ALLY_ACCOUNT_INFO_DB";

    /**
     * Properties of entity AllyAccountInfoDB.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position: the same order as createTable's columns,
         * the bind indexes (ordinal + 1) and the cursor offsets in readEntity. The true flag marks
         * id as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterUid = new Property(1, String.class, "masterUid", false, "MASTER_UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Alias = new Property(4, String.class, "alias", false, "ALIAS");
        public final static Property Mail = new Property(5, String.class, "mail", false, "MAIL");
    }

    /**
     * Built on the first call to _querySigninAccountInfo_Allies and reused after that. It is
     * guarded by the lock on this DAO.
     */
    private Query<AllyAccountInfoDB> querySigninAccountInfo_AlliesQuery;

    public AllyAccountInfoDBDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this constructor, passing its cloned config and itself. Here the session
     * goes only to the base class.
     */
    public AllyAccountInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // schema setup can run it more than once.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT integer key, so SQLite assigns it on insert when no id is bound,
        // and it does not hand out ids of deleted rows again. The text columns accept NULL, which
        // matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"ALLY_ACCOUNT_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_UID\" TEXT," + // 1: masterUid
                "\"NAME\" TEXT," + // 2: name
                "\"CODE\" TEXT," + // 3: code
                "\"ALIAS\" TEXT," + // 4: alias
                "\"MAIL\" TEXT);"); // 5: mail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from the
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALLY_ACCOUNT_INFO_DB\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into an insert or update statement. Each field goes to the
     * 1-based index ordinal + 1; for example masterUid, ordinal 1, binds at 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AllyAccountInfoDB entity) {
        // Resets every parameter to NULL before binding. A field skipped by a null check below is
        // then written as NULL and cannot carry over a value bound earlier to the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and on insert SQLite then picks the new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String masterUid = entity.getMasterUid();
        if (masterUid != null) {
            stmt.bindString(2, masterUid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }
    }

    /**
     * Binds the same fields for the platform SQLiteStatement. The two bindValues methods must stay
     * in step, or rows written by the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AllyAccountInfoDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String masterUid = entity.getMasterUid();
        if (masterUid != null) {
            stmt.bindString(2, masterUid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }
    }

    /**
     * offset is where this entity's first column sits in the cursor, so the key is read at offset
     * + 0. A NULL key gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the six columns that start at offset and passes them to the
     * all-field constructor in column order. Each NULL column becomes a null field.
     */
    @Override
    public AllyAccountInfoDB readEntity(Cursor cursor, int offset) {
        AllyAccountInfoDB entity = new AllyAccountInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mail
        );
        return entity;
    }

    /**
     * Refreshes an entity that already exists, in place, from the same six columns. Every field is
     * overwritten, and a NULL column sets its field to null.
     */
    @Override
    public void readEntity(Cursor cursor, AllyAccountInfoDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * Receives the row id that SQLite returned for the insert. Since _id is INTEGER PRIMARY KEY,
     * that row id is the key, so it is stored on the entity and also returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(AllyAccountInfoDB entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key here instead of an exception.
     */
    @Override
    public Long getKey(AllyAccountInfoDB entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity. A null id means the entity has no row yet.
     */
    @Override
    public boolean hasKey(AllyAccountInfoDB entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class update entities of this type, not only insert and read
     * them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship by masterUid. */
    public List<AllyAccountInfoDB> _querySigninAccountInfo_Allies(String masterUid) {
        // The lock on this DAO makes sure the shared query is built only once, even when two
        // threads call at the same time.
        synchronized (this) {
            if (querySigninAccountInfo_AlliesQuery == null) {
                QueryBuilder<AllyAccountInfoDB> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real masterUid below.
                queryBuilder.where(Properties.MasterUid.eq(null));
                querySigninAccountInfo_AlliesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting its parameter
        // does not disturb a call running on another thread.
        Query<AllyAccountInfoDB> query = querySigninAccountInfo_AlliesQuery.forCurrentThread();
        // For example, masterUid "u1" runs the query with MASTER_UID = 'u1' and returns a list of
        // every matching ally row. If no row matches, the list is empty.
        query.setParameter(0, masterUid);
        return query.list();
    }

}
