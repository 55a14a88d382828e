/*
 * How one request combines the network with the response cache. save runs the request now, with
 * the cached entry found beforehand (null when there is none), and returns the outcome.
 */
package app.cache.policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;

import app.net2.HttpResult;

public interface RequestPolicy<T> {
    HttpResult<T> save(CacheEntity<T> cacheEntity);
}
