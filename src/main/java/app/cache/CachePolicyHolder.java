/*
 * Picks the request policy for an HTTP request from its cache mode when the holder is built, then
 * lets a policy set on the request itself override that choice. The result sits in the public
 * policy field beside the request, and construction throws a NullPointerException when neither
 * source yields a policy. Cloning builds a new holder from the same request, so the selection runs
 * again instead of sharing the policy object.
 */
package app.cache;

import com.elrifen.home.core.net.okgo.request.base.Request;

import app.cache.policy.DefaultRequestPolicy;
import app.cache.policy.FirstCacheThenRequestPolicy;
import app.cache.policy.IfNoneCacheRequestPolicy;
import app.cache.policy.NoCacheRequestPolicy;
import app.cache.policy.RequestFailedReadCachePolicy;
import app.cache.policy.RequestPolicy;

/**
 * 包装类,根据请求的缓存模式选择具体的缓存策略
 */
public final class CachePolicyHolder<T> implements CachePolicy<T> {

    public RequestPolicy<T> policy = null;
    public final Request<T, ? extends Request> request;

    public CachePolicyHolder(Request<T, ? extends Request> request) {
        this.request = request;
        // A cache mode outside these five cases leaves policy null here unless a custom policy is
        // set below.
        switch (request.getCacheMode()) {
            case NO_CACHE: //不使用缓存
                policy = new NoCacheRequestPolicy<T>(request);
                break;
            case DEFAULT:
                policy = new DefaultRequestPolicy<T>(request);
                break;
            case IF_NONE_CACHE_REQUEST:  //只有缓存没有时才通过网络请求
                policy = new IfNoneCacheRequestPolicy<T>(request);
                break;
            case FIRST_CACHE_THEN_REQUEST: //即先使用缓存，同时也会请求网络
                policy = new FirstCacheThenRequestPolicy<T>(request);
                break;
            case REQUEST_FAILED_READ_CACHE:
                policy = new RequestFailedReadCachePolicy<T>(request);
                break;

        }
        if (request.getCachePolicy() != null) { //检测到用户自定义了策略，优先使用自定义的
            policy = request.getCachePolicy();
        }
        if (policy == null) { //如果都没有成功实现具体的策略，则抛出异常
            throw new NullPointerException("policy == null");
        }
    }

    @Override
    public final Object clone() {
        return new CachePolicyHolder<T>(request);
    }
}
