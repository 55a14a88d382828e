/*
 * Serves the cached entry when there is one and goes to the network only when there is none.
 */
package app.cache.policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.request.base.Request;

import app.net2.HttpResult;

public final class IfNoneCacheRequestPolicy<T> extends BaseRequestPolicy<T> {
    public IfNoneCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> save(CacheEntity<T> cacheEntity) {
        if (cacheEntity != null) {
            return fromCache(cacheEntity, null);
        }
        return requestNetwork();
    }
}
