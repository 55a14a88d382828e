/*
 * Uses the cached entry first and still goes to the network to refresh it; the network result
 * is returned, or the cached entry when the network fails.
 */
package app.cache.policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.request.base.Request;

import app.net2.HttpResult;

public final class FirstCacheThenRequestPolicy<T> extends BaseRequestPolicy<T> {
    public FirstCacheThenRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> save(CacheEntity<T> cacheEntity) {
        HttpResult<T> result = requestNetwork();
        if (result.error != null && cacheEntity != null) {
            return fromCache(cacheEntity, result);
        }
        return result;
    }
}
