package policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;

/**
 * A request policy that can give the cache entry it would store for its request.
 */
public interface CacheEntityProvider {
    CacheEntity getCacheEntity();
}
