/*
 * Maps AlarmBean entities to rows of the ALARM_BEAN SQLite table for greenDAO, which calls these
 * overrides when it inserts, updates, loads and keys entities. Each column has one ordinal, and
 * that ordinal must agree in four places: the Properties list, the CREATE TABLE column order, the
 * 1-based parameter index in both bindValues methods (ordinal plus one) and the cursor index in
 * both readEntity methods (offset plus ordinal). Three list properties are stored as TEXT through
 * converter objects: bindValues turns the lists into strings and readEntity turns them back. A new
 * row gets its id from SQLite autoincrement, and updateKeyAfterInsert writes that id back into the
 * entity.
 */
package com.elrifen.library.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ALARM_BEAN".
 */
public class AlarmBeanDao extends AbstractDao<AlarmBean, Long> {

    /**
     * Table name used in the generated SQL; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "ALARM_BEAN";

    /**
     * Properties of entity AlarmBean.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used for cursor reads, and the last is
         * the SQL column name. Id is the only primary-key property and maps to _id, which
         * createTable declares as INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Did = new Property(1, String.class, "did", false, "DID");
        public final static Property Dname = new Property(2, String.class, "dname", false, "DNAME");
        public final static Property DtzValue = new Property(3, String.class, "dtzValue", false, "DTZ_VALUE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Body = new Property(5, String.class, "body", false, "BODY");
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Pts = new Property(7, String.class, "pts", false, "PTS");
        public final static Property Ats = new Property(8, String.class, "ats", false, "ATS");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        public final static Property Aclid = new Property(10, String.class, "aclid", false, "ACLID");
        public final static Property Category = new Property(11, String.class, "category", false, "CATEGORY");
        public final static Property Type = new Property(12, String.class, "type", false, "TYPE");
        public final static Property Cdate = new Property(13, String.class, "cdate", false, "CDATE");
        public final static Property Ctime = new Property(14, String.class, "ctime", false, "CTIME");
        public final static Property Cts = new Property(15, String.class, "cts", false, "CTS");
        public final static Property ExpireViewAt = new Property(16, String.class, "expireViewAt", false, "EXPIRE_VIEW_AT");
        public final static Property ExpireDelAt = new Property(17, String.class, "expireDelAt", false, "EXPIRE_DEL_AT");
        public final static Property _v = new Property(18, String.class, "_v", false, "_V");
        /**
         * TsStart, TsEnd, Duration, Human and Face use primitive types, so their columns are NOT
         * NULL. They are always bound and read without a null check, and an entity that never set
         * them stores 0.
         */
        public final static Property TsStart = new Property(19, Long.TYPE, "tsStart", false, "TS_START");
        public final static Property TsEnd = new Property(20, Long.TYPE, "tsEnd", false, "TS_END");
        public final static Property Duration = new Property(21, Long.TYPE, "duration", false, "DURATION");
        public final static Property TriggerSource = new Property(22, String.class, "triggerSource", false, "TRIGGER_SOURCE");
        public final static Property Human = new Property(23, Integer.TYPE, "human", false, "HUMAN");
        public final static Property Face = new Property(24, Integer.TYPE, "face", false, "FACE");
        public final static Property Avs = new Property(25, String.class, "avs", false, "AVS");
        public final static Property Images = new Property(26, String.class, "images", false, "IMAGES");
        public final static Property Cognitives = new Property(27, String.class, "cognitives", false, "COGNITIVES");
    }

    /**
     * Each list column has its own converter instance. Avs and images share the ItemInfoConverter
     * type, and the same instance writes a column in bindValues and reads it back in readEntity.
     */
    private final AlarmBean.ItemInfoConverter avsConverter = new AlarmBean.ItemInfoConverter();
    private final AlarmBean.ItemInfoConverter imagesConverter = new AlarmBean.ItemInfoConverter();
    private final AlarmBean.CognitivesConverter cognitivesConverter = new AlarmBean.CognitivesConverter();

    /**
     * Creates a DAO without a session; the second constructor also attaches the DaoSession passed
     * in.
     */
    public AlarmBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public AlarmBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ALARM_BEAN" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the ordinal order of Properties. CTIME is UNIQUE, so inserting a
        // second row with the same non-null ctime fails with a constraint error, while SQLite
        // still lets several rows hold NULL there. AVS, IMAGES and COGNITIVES hold converter
        // output as TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DID\" TEXT," + // 1: did
                "\"DNAME\" TEXT," + // 2: dname
                "\"DTZ_VALUE\" TEXT," + // 3: dtzValue
                "\"TITLE\" TEXT," + // 4: title
                "\"BODY\" TEXT," + // 5: body
                "\"LEVEL\" TEXT," + // 6: level
                "\"PTS\" TEXT," + // 7: pts
                "\"ATS\" TEXT," + // 8: ats
                "\"UID\" TEXT," + // 9: uid
                "\"ACLID\" TEXT," + // 10: aclid
                "\"CATEGORY\" TEXT," + // 11: category
                "\"TYPE\" TEXT," + // 12: type
                "\"CDATE\" TEXT," + // 13: cdate
                "\"CTIME\" TEXT UNIQUE ," + // 14: ctime
                "\"CTS\" TEXT," + // 15: cts
                "\"EXPIRE_VIEW_AT\" TEXT," + // 16: expireViewAt
                "\"EXPIRE_DEL_AT\" TEXT," + // 17: expireDelAt
                "\"_V\" TEXT," + // 18: _v
                "\"TS_START\" INTEGER NOT NULL ," + // 19: tsStart
                "\"TS_END\" INTEGER NOT NULL ," + // 20: tsEnd
                "\"DURATION\" INTEGER NOT NULL ," + // 21: duration
                "\"TRIGGER_SOURCE\" TEXT," + // 22: triggerSource
                "\"HUMAN\" INTEGER NOT NULL ," + // 23: human
                "\"FACE\" INTEGER NOT NULL ," + // 24: face
                "\"AVS\" TEXT," + // 25: avs
                "\"IMAGES\" TEXT," + // 26: images
                "\"COGNITIVES\" TEXT" + // 27: cognitives
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "ALARM_BEAN", which does not fail
        // when the table is absent; every stored alarm row is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity. Parameter n receives the property with
     * ordinal n-1; for example, ctime (ordinal 14) goes to parameter 15.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AlarmBean entity) {
        // The statement is reused across entities, so old bindings are cleared first. Otherwise a
        // null field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound and goes in as NULL, which makes SQLite assign the next
        // autoincrement key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(2, did);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(3, dname);
        }
 
        String dtzValue = entity.getDtzValue();
        if (dtzValue != null) {
            stmt.bindString(4, dtzValue);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, body);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }
 
        String pts = entity.getPts();
        if (pts != null) {
            stmt.bindString(8, pts);
        }
 
        String ats = entity.getAts();
        if (ats != null) {
            stmt.bindString(9, ats);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
 
        String aclid = entity.getAclid();
        if (aclid != null) {
            stmt.bindString(11, aclid);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(14, cdate);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(15, ctime);
        }
 
        String cts = entity.getCts();
        if (cts != null) {
            stmt.bindString(16, cts);
        }
 
        String expireViewAt = entity.getExpireViewAt();
        if (expireViewAt != null) {
            stmt.bindString(17, expireViewAt);
        }
 
        String expireDelAt = entity.getExpireDelAt();
        if (expireDelAt != null) {
            stmt.bindString(18, expireDelAt);
        }
 
        String _v = entity.get_v();
        if (_v != null) {
            stmt.bindString(19, _v);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(20, entity.getTsStart());
        stmt.bindLong(21, entity.getTsEnd());
        stmt.bindLong(22, entity.getDuration());
 
        String triggerSource = entity.getTriggerSource();
        if (triggerSource != null) {
            stmt.bindString(23, triggerSource);
        }
        // Human and face are ints widened to long for binding.
        stmt.bindLong(24, entity.getHuman());
        stmt.bindLong(25, entity.getFace());
 
        // A null list leaves the column NULL, which readEntity turns back into a null list rather
        // than an empty one.
        java.util.ArrayList<AlarmBean.ItemInfoBean> avs = entity.getAvs();
        if (avs != null) {
            stmt.bindString(26, avsConverter.convertToDatabaseValue(avs));
        }
 
        java.util.ArrayList<AlarmBean.ItemInfoBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(27, imagesConverter.convertToDatabaseValue(images));
        }
 
        // Cognitives use their own converter type and fill parameter 28, the last column.
        java.util.ArrayList<AlarmBean.Cognitives> cognitives = entity.getCognitives();
        if (cognitives != null) {
            stmt.bindString(28, cognitivesConverter.convertToDatabaseValue(cognitives));
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but for the DatabaseStatement type; any change
     * to column indexes or converters must be made in both methods.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AlarmBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(2, did);
        }
 
        String dname = entity.getDname();
        if (dname != null) {
            stmt.bindString(3, dname);
        }
 
        String dtzValue = entity.getDtzValue();
        if (dtzValue != null) {
            stmt.bindString(4, dtzValue);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, body);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }
 
        String pts = entity.getPts();
        if (pts != null) {
            stmt.bindString(8, pts);
        }
 
        String ats = entity.getAts();
        if (ats != null) {
            stmt.bindString(9, ats);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
 
        String aclid = entity.getAclid();
        if (aclid != null) {
            stmt.bindString(11, aclid);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(14, cdate);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(15, ctime);
        }
 
        String cts = entity.getCts();
        if (cts != null) {
            stmt.bindString(16, cts);
        }
 
        String expireViewAt = entity.getExpireViewAt();
        if (expireViewAt != null) {
            stmt.bindString(17, expireViewAt);
        }
 
        String expireDelAt = entity.getExpireDelAt();
        if (expireDelAt != null) {
            stmt.bindString(18, expireDelAt);
        }
 
        String _v = entity.get_v();
        if (_v != null) {
            stmt.bindString(19, _v);
        }
        stmt.bindLong(20, entity.getTsStart());
        stmt.bindLong(21, entity.getTsEnd());
        stmt.bindLong(22, entity.getDuration());
 
        String triggerSource = entity.getTriggerSource();
        if (triggerSource != null) {
            stmt.bindString(23, triggerSource);
        }
        stmt.bindLong(24, entity.getHuman());
        stmt.bindLong(25, entity.getFace());
 
        java.util.ArrayList<AlarmBean.ItemInfoBean> avs = entity.getAvs();
        if (avs != null) {
            stmt.bindString(26, avsConverter.convertToDatabaseValue(avs));
        }
 
        java.util.ArrayList<AlarmBean.ItemInfoBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(27, imagesConverter.convertToDatabaseValue(images));
        }
 
        java.util.ArrayList<AlarmBean.Cognitives> cognitives = entity.getCognitives();
        if (cognitives != null) {
            stmt.bindString(28, cognitivesConverter.convertToDatabaseValue(cognitives));
        }
    }

    @Override
    public Long getKey(AlarmBean entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmBean entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entities of this DAO may be updated in place, not only inserted and
        // deleted.
        return true;
    }
    
    /**
     * Builds a new entity from the row at the cursor's current position. Offset is the index of
     * the _id column, so the entity can be read from a wider row; for example, with offset 3 the
     * ctime value comes from column 17.
     */
    @Override
    public AlarmBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the AlarmBean constructor order, which equals the column ordinal order.
        // Nullable columns go through isNull so that a NULL column yields null rather than a value
        // from getLong or getString. The NOT NULL columns at offsets 19 to 21, 23 and 24 are read
        // directly.
        AlarmBean entity = new AlarmBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // did
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dtzValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // body
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pts
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ats
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // aclid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cdate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ctime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cts
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // expireViewAt
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // expireDelAt
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // _v
            cursor.getLong(offset + 19), // tsStart
            cursor.getLong(offset + 20), // tsEnd
            cursor.getLong(offset + 21), // duration
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // triggerSource
            cursor.getInt(offset + 23), // human
            cursor.getInt(offset + 24), // face
            cursor.isNull(offset + 25) ? null : avsConverter.convertToEntityProperty(cursor.getString(offset + 25)), // avs
            cursor.isNull(offset + 26) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 26)), // images
            cursor.isNull(offset + 27) ? null : cognitivesConverter.convertToEntityProperty(cursor.getString(offset + 27)) // cognitives
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets and
     * converters as the other overload. A field whose column is NULL is reset to null rather than
     * kept.
     */
    @Override
    public void readEntity(Cursor cursor, AlarmBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDtzValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBody(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPts(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAts(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAclid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCdate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCtime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCts(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpireViewAt(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExpireDelAt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.set_v(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Read without isNull because these columns are NOT NULL.
        entity.setTsStart(cursor.getLong(offset + 19));
        entity.setTsEnd(cursor.getLong(offset + 20));
        entity.setDuration(cursor.getLong(offset + 21));
        entity.setTriggerSource(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHuman(cursor.getInt(offset + 23));
        entity.setFace(cursor.getInt(offset + 24));
        // A NULL TEXT column sets the list to null; otherwise the converter rebuilds the list from
        // the stored text.
        entity.setAvs(cursor.isNull(offset + 25) ? null : avsConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setImages(cursor.isNull(offset + 26) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setCognitives(cursor.isNull(offset + 27) ? null : cognitivesConverter.convertToEntityProperty(cursor.getString(offset + 27)));
     }
    
    /**
     * After an insert, rowId is the SQLite row id, which for an INTEGER PRIMARY KEY column is the
     * _id value itself. Storing it makes hasKey true and lets later updates and deletes find the
     * row.
     */
    @Override
    public final Long updateKeyAfterInsert(AlarmBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when it is NULL, so a row can be
        // identified without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
