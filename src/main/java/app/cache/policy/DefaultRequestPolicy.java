/*
 * Goes to the network and follows the HTTP cache headers: a 304 Not Modified answer is served
 * from the cached entry.
 */
package app.cache.policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.request.base.Request;

import app.net2.HttpResult;

public final class DefaultRequestPolicy<T> extends BaseRequestPolicy<T> {
    public DefaultRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public HttpResult<T> save(CacheEntity<T> cacheEntity) {
        HttpResult<T> result = requestNetwork();
        if (result.getCode() == 304 && cacheEntity != null) {
            return fromCache(cacheEntity, result);
        }
        return result;
    }
}
