/*
 * Holds the single cache database, created lazily by class initialization on first access to
 * Holder.INSTANCE. Entries are stored by key with their local store time and their data in Java
 * serialized form; data that cannot be serialized is not stored, and a row that cannot be read
 * back counts as missing.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class CacheDatabase extends DatabaseHolder<CacheEntity<?>> {

    public CacheDatabase() {
        super(new CacheOpenHelper());
    }

    public CacheEntity<?> get(String key) {
        lock.lock();
        try (Cursor cursor = database.query(CacheOpenHelper.TABLE_CACHE, new String[]{"localExpire", "data"}, "key=?", new String[]{key}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CacheEntity<Object> entity = new CacheEntity<>();
            entity.key = key;
            entity.localExpire = cursor.getLong(0);
            byte[] data = cursor.getBlob(1);
            if (data != null) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                    entity.data = in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    return null;
                }
            }
            return entity;
        } finally {
            lock.unlock();
        }
    }

    public void replace(CacheEntity<?> entity) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(entity.data);
        } catch (IOException e) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", entity.key);
        values.put("localExpire", entity.localExpire);
        values.put("data", bytes.toByteArray());
        lock.lock();
        try {
            database.replace(CacheOpenHelper.TABLE_CACHE, null, values);
        } finally {
            lock.unlock();
        }
    }

    public static final class Holder {
        public static final CacheDatabase INSTANCE = new CacheDatabase();
    }

}
