/*
 * Holds the single cache database, created lazily by class initialization on first access to
 * Holder.INSTANCE.
 */
package database;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;

public final class CacheDatabase extends DatabaseHolder<CacheEntity<?>> {

    public CacheDatabase() {
        super(new CacheOpenHelper());
    }

    public static final class Holder {
        public static final CacheDatabase INSTANCE = new CacheDatabase();
    }

}
