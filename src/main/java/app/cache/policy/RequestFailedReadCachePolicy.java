/*
 * Goes to the network first and falls back to the cached entry only when the request fails.
 */
package app.cache.policy;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.request.base.Request;

import app.net2.HttpResult;

public final class RequestFailedReadCachePolicy<T> extends BaseRequestPolicy<T> {
    public RequestFailedReadCachePolicy(Request<T, ? extends Request> request) {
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
