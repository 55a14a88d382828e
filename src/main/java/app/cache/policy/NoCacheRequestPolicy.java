/*
 * Goes to the network every time and never reads the cache.
 */
package app.cache.policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.request.base.Request;

import app.net2.HttpResult;

public final class NoCacheRequestPolicy<T> extends BaseRequestPolicy<T> {
    public NoCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> save(CacheEntity<T> cacheEntity) {
        return requestNetwork();
    }
}
