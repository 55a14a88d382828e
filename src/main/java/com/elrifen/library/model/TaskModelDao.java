/*
 * Maps TaskModel objects to and from rows of the TASK_MODEL SQLite table for greenDAO's
 * AbstractDao. Properties fixes each field's ordinal, which is also its cursor offset and, plus
 * one, its statement bind index, and createTable must declare its columns in that same order. When
 * the base class saves an entity, one of the bindValues overloads fills a prepared statement. When
 * it loads one, readKey and readEntity take the same positions back out of a Cursor. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity hands the
 * stored DaoSession to each entity the base class attaches.
 */
package com.elrifen.library.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "TASK_MODEL".
*/
public class TaskModelDao extends AbstractDao<TaskModel, Long> {

    public static final String TABLENAME = "TASK_MODEL";

    /**
     * Properties of entity TaskModel.<br/>
     * Can be used for query builders and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 15 must stay in the same order as the CREATE TABLE columns and the bind
         * and read code below; Id is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(3, float.class, "progress", false, "PROGRESS");
        public final static Property Speed = new Property(4, long.class, "speed", false, "SPEED");
        public final static Property TsCount = new Property(5, int.class, "tsCount", false, "TS_COUNT");
        public final static Property Account = new Property(6, String.class, "account", false, "ACCOUNT");
        public final static Property DeviceId = new Property(7, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property PictureUrl = new Property(8, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        public final static Property Duration = new Property(10, int.class, "duration", false, "DURATION");
        public final static Property Fps = new Property(11, int.class, "fps", false, "FPS");
        public final static Property RetryTimes = new Property(12, int.class, "retryTimes", false, "RETRY_TIMES");
        public final static Property Port = new Property(13, int.class, "port", false, "PORT");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        public final static Property IsValid = new Property(15, int.class, "isValid", false, "IS_VALID");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public TaskModelDao(DaoConfig config) {
        super(config);
    }

    public TaskModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // TASK_ID is NOT NULL UNIQUE, so inserting a second row with an existing task id fails
        // with a constraint error. Only ACCOUNT, DEVICE_ID and PICTURE_URL accept NULL, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"TASK_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" TEXT NOT NULL UNIQUE ,\"STATUS\" INTEGER NOT NULL ,\"PROGRESS\" REAL NOT NULL ,\"SPEED\" INTEGER NOT NULL ,\"TS_COUNT\" INTEGER NOT NULL ,\"ACCOUNT\" TEXT,\"DEVICE_ID\" TEXT,\"PICTURE_URL\" TEXT,\"TIME\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL ,\"FPS\" INTEGER NOT NULL ,\"RETRY_TIMES\" INTEGER NOT NULL ,\"PORT\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_VALID\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_MODEL\"");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TaskModel entity) {
        // Clearing comes first because a null account, deviceId or pictureUrl is simply not bound.
        // If the statement is reused, only a cleared slot reads as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which lets SQLite assign the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // taskId gets no null check, matching its NOT NULL column.
        stmt.bindString(2, entity.getTaskId());
        // Each bind index is the property ordinal plus one: status has ordinal 2 and goes to index
        // 3.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getSpeed());
        stmt.bindLong(6, entity.getTsCount());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(8, deviceId);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(9, pictureUrl);
        }
        stmt.bindLong(10, entity.getTime());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getFps());
        stmt.bindLong(13, entity.getRetryTimes());
        stmt.bindLong(14, entity.getPort());
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getIsValid());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TaskModel entity) {
        // Same layout as the DatabaseStatement overload, index for index, so changing a column
        // means editing both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTaskId());
        stmt.bindLong(3, entity.getStatus());
        // progress is a float widened to double for the REAL column; readEntity narrows it back
        // with getFloat.
        stmt.bindDouble(4, entity.getProgress());
        stmt.bindLong(5, entity.getSpeed());
        stmt.bindLong(6, entity.getTsCount());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(8, deviceId);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(9, pictureUrl);
        }
        stmt.bindLong(10, entity.getTime());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getFps());
        stmt.bindLong(13, entity.getRetryTimes());
        stmt.bindLong(14, entity.getPort());
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getIsValid());
    }

    @Override
    public final void attachEntity(TaskModel entity) {
        super.attachEntity(entity);
        // Runs after the base attach; with the one-argument constructor the session set here is
        // null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. If 16 other columns came
        // first, offset would be 16 and _id would be read at index 16.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskModel readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so they come back as null rather than a
        // default; NOT NULL columns are read directly. With offset 0, progress comes from index 3
        // and isValid from index 15.
        TaskModel entity = new TaskModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // taskId
            cursor.getInt(offset + 2), // status
            cursor.getFloat(offset + 3), // progress
            cursor.getLong(offset + 4), // speed
            cursor.getInt(offset + 5), // tsCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // account
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pictureUrl
            cursor.getLong(offset + 9), // time
            cursor.getInt(offset + 10), // duration
            cursor.getInt(offset + 11), // fps
            cursor.getInt(offset + 12), // retryTimes
            cursor.getInt(offset + 13), // port
            cursor.getInt(offset + 14), // type
            cursor.getInt(offset + 15) // isValid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskModel entity, int offset) {
        // Refreshes an existing instance in place using the same column positions as the
        // constructing overload, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setProgress(cursor.getFloat(offset + 3));
        entity.setSpeed(cursor.getLong(offset + 4));
        entity.setTsCount(cursor.getInt(offset + 5));
        entity.setAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPictureUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setDuration(cursor.getInt(offset + 10));
        entity.setFps(cursor.getInt(offset + 11));
        entity.setRetryTimes(cursor.getInt(offset + 12));
        entity.setPort(cursor.getInt(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setIsValid(cursor.getInt(offset + 15));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TaskModel entity, long rowId) {
        // The rowId returned by the insert becomes the id; because _id is declared INTEGER PRIMARY
        // KEY, SQLite's rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskModel entity) {
        // Unlike getKey this dereferences entity directly, so it needs a non-null argument; a
        // TaskModel with no id yet reports false.
        return entity.getId() != null;
    }
}
