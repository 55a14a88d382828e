/*
 * Shared work of the request policies: finding the request's cached entry, running the request
 * on the network, and storing a converted result in the cache. A 404 or 5xx answer and any
 * exception are failures. Nothing is cached with NO_CACHE, and bitmaps are never cached.
 */
package app.cache.policy;

import android.graphics.Bitmap;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.cache.CacheMode;
import com.elrifen.home.core.net.okgo.request.base.Request;

import java.io.IOException;

import app.net2.HttpResult;
import database.CacheDatabase;
import okhttp3.Call;
import okhttp3.Response;
import policy.CacheEntityProvider;

public abstract class BaseRequestPolicy<T> implements RequestPolicy<T>, CacheEntityProvider {
    public final Request<T, ? extends Request> request;

    public BaseRequestPolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /**
     * The cached entry of this request, or null with NO_CACHE, with none stored, or when it is
     * older than the request's cache time (a cache time of -1 never expires).
     */
    @Override
    public CacheEntity<T> getCacheEntity() {
        if (request.getCacheMode() == null || request.getCacheMode() == CacheMode.NO_CACHE) {
            return null;
        }
        CacheEntity<T> entity = (CacheEntity<T>) CacheDatabase.Holder.INSTANCE.get(request.getCacheKey());
        long cacheTime = request.getCacheTime();
        if (entity == null || entity.data == null
                || cacheTime != -1 && entity.localExpire + cacheTime < System.currentTimeMillis()) {
            return null;
        }
        return entity;
    }

    public final HttpResult<T> requestNetwork() {
        Call call = null;
        Response response = null;
        try {
            call = request.getRawCall();
            response = call.execute();
            int code = response.code();
            if (code == 404 || code >= 500) {
                return HttpResult.failure(call, response, new IOException("HTTP " + code + " " + response.message()));
            }
            if (code == 304 && request.getCacheMode() != null && request.getCacheMode() != CacheMode.NO_CACHE) {
                CacheEntity<T> cached = (CacheEntity<T>) CacheDatabase.Holder.INSTANCE.get(request.getCacheKey());
                if (cached != null && cached.data != null) {
                    return HttpResult.success(cached.data, call, response);
                }
            }
            T body = request.getConverter().convertResponse(response);
            saveCache(body);
            return HttpResult.success(body, call, response);
        } catch (Throwable e) {
            return HttpResult.failure(call, response, e);
        }
    }

    public final void saveCache(T data) {
        if (request.getCacheMode() == null || request.getCacheMode() == CacheMode.NO_CACHE || data instanceof Bitmap) {
            return;
        }
        CacheEntity<T> entity = new CacheEntity<>();
        entity.key = request.getCacheKey();
        entity.localExpire = System.currentTimeMillis();
        entity.data = data;
        CacheDatabase.Holder.INSTANCE.replace(entity);
    }

    /** A success carrying the cached data in place of a network result. */
    public final HttpResult<T> fromCache(CacheEntity<T> cacheEntity, HttpResult<T> network) {
        return HttpResult.success(cacheEntity.data, network == null ? null : network.call, network == null ? null : network.response);
    }
}
