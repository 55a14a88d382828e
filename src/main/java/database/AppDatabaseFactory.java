/*
 * Opens the app's local greenDAO database once and hands out its session. The first call creates
 * every table that is missing; a schema version change drops all tables and creates them again.
 * getDatabase and getDaoSession give the same session.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrifen.library.model.AlarmBeanDao;
import com.elrifen.library.model.AllyAccountInfoDBDao;
import com.elrifen.library.model.DaoSession;
import com.elrifen.library.model.M3U8ModelDao;
import com.elrifen.library.model.SigninAccountInfoDao;
import com.elrifen.library.model.TaskModelDao;
import com.elrifen.library.model.TelvoRioDBDao;
import com.elrifen.library.model.TelvoRioInfoDBDao;
import com.elrifen.library.model.TimeZoneBeanDBDao;
import com.elrifen.library.model.TimeZoneDistrictDBDao;
import com.elrifen.library.model.TimeZoneInfoDBDao;
import com.elrifen.library.model.TsModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class AppDatabaseFactory {
    public static final String DB_NAME = "local.db";
    public static final int SCHEMA_VERSION = 1;

    private static volatile AppDatabaseFactory instance;

    private DaoSession daoSession;

    public static AppDatabaseFactory getInstance() {
        if (instance == null) {
            synchronized (AppDatabaseFactory.class) {
                if (instance == null) {
                    instance = new AppDatabaseFactory();
                }
            }
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            SQLiteDatabase db = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
            daoSession = new Master(new StandardDatabase(db)).newSession();
        }
        return daoSession;
    }

    public DaoSession getDatabase(Context context) {
        return getDaoSession(context);
    }

    static void createAllTables(Database db, boolean ifNotExists) {
        AlarmBeanDao.createTable(db, ifNotExists);
        AllyAccountInfoDBDao.createTable(db, ifNotExists);
        SigninAccountInfoDao.createTable(db, ifNotExists);
        TaskModelDao.createTable(db, ifNotExists);
        M3U8ModelDao.createTable(db, ifNotExists);
        TsModelDao.createTable(db, ifNotExists);
        TimeZoneBeanDBDao.createTable(db, ifNotExists);
        TimeZoneDistrictDBDao.createTable(db, ifNotExists);
        TimeZoneInfoDBDao.createTable(db, ifNotExists);
        TelvoRioDBDao.createTable(db, ifNotExists);
        TelvoRioInfoDBDao.createTable(db, ifNotExists);
    }

    static void dropAllTables(Database db, boolean ifExists) {
        AlarmBeanDao.dropTable(db, ifExists);
        AllyAccountInfoDBDao.dropTable(db, ifExists);
        SigninAccountInfoDao.dropTable(db, ifExists);
        TaskModelDao.dropTable(db, ifExists);
        M3U8ModelDao.dropTable(db, ifExists);
        TsModelDao.dropTable(db, ifExists);
        TimeZoneBeanDBDao.dropTable(db, ifExists);
        TimeZoneDistrictDBDao.dropTable(db, ifExists);
        TimeZoneInfoDBDao.dropTable(db, ifExists);
        TelvoRioDBDao.dropTable(db, ifExists);
        TelvoRioInfoDBDao.dropTable(db, ifExists);
    }

    /** Registers every DAO of the schema, so sessions can configure them. */
    static final class Master extends AbstractDaoMaster {
        Master(Database db) {
            super(db, SCHEMA_VERSION);
            registerDaoClass(AlarmBeanDao.class);
            registerDaoClass(AllyAccountInfoDBDao.class);
            registerDaoClass(SigninAccountInfoDao.class);
            registerDaoClass(TaskModelDao.class);
            registerDaoClass(M3U8ModelDao.class);
            registerDaoClass(TsModelDao.class);
            registerDaoClass(TimeZoneBeanDBDao.class);
            registerDaoClass(TimeZoneDistrictDBDao.class);
            registerDaoClass(TimeZoneInfoDBDao.class);
            registerDaoClass(TelvoRioDBDao.class);
            registerDaoClass(TelvoRioInfoDBDao.class);
        }

        @Override
        public DaoSession newSession() {
            return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        }

        @Override
        public DaoSession newSession(IdentityScopeType type) {
            return new DaoSession(db, type, daoConfigMap);
        }
    }

    static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Database database = new StandardDatabase(db);
            dropAllTables(database, true);
            createAllTables(database, false);
        }
    }
}
