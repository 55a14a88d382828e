/*
 * Opens the HTTP cache database "okgo.db" in the application's context and creates its cache
 * table: one row per cache key with its local store time and the cached data. All holders of the
 * database share dbLock. An upgrade drops the table and builds it again.
 */
package database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrifen.home.base.BaseApplication;

import java.util.concurrent.locks.ReentrantLock;

public final class CacheOpenHelper extends SQLiteOpenHelper {
    public static final ReentrantLock dbLock = new ReentrantLock();
    public static final String TABLE_CACHE = "cache";

    private final TableSchema cacheTable = new TableSchema(TABLE_CACHE);

    public CacheOpenHelper() {
        super(BaseApplication.getInstance(), "okgo.db", null, 1);
        cacheTable.addColumn(new ColumnInfo("key"));
        cacheTable.addColumn(new ColumnInfo("localExpire", "INTEGER", false, false));
        cacheTable.addColumn(new ColumnInfo("data", "BLOB", false, false));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(cacheTable.toSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        onCreate(db);
    }
}
