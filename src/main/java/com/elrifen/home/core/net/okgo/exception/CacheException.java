/*
 * Signals that a cached HTTP response could not be used, with factory methods whose messages name
 * the cache key.
 */
package com.elrifen.home.core.net.okgo.exception;

public class CacheException extends Exception {

    private static final long serialVersionUID = 845628123701073013L;

    public CacheException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Used when the server answers 304 Not Modified but the cached copy under this key is missing
     * or expired.
     */
    public static CacheException NON_AND_304(String key) {
        return new CacheException("the http response code is 304, but the cache with cacheKey = " + key + " is null or expired!");
    }

    public static CacheException NON_OR_EXPIRE(String key) {
        return new CacheException("cacheKey = " + key + " ,can't find cache by cacheKey, or cache has expired!");
    }
}
