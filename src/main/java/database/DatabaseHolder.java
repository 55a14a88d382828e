/*
 * Base for table holders. Each one opens a writable database from its helper at construction, and
 * all share the static CacheOpenHelper.dbLock, so every holder guards access with the same lock.
 */
package database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantLock;

public abstract class DatabaseHolder<T> {
    public final SQLiteDatabase database;
    public final SQLiteOpenHelper helper;
    public final ReentrantLock lock;

    public DatabaseHolder(CacheOpenHelper cacheOpenHelper) {
        ReentrantLock reentrantLock = CacheOpenHelper.dbLock;
        this.lock = reentrantLock;
        this.helper = cacheOpenHelper;
        this.database = cacheOpenHelper.getWritableDatabase();
    }
}
