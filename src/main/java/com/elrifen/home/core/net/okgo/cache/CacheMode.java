/*
 * How a request uses the response cache; CachePolicyHolder picks the matching request policy.
 */
package com.elrifen.home.core.net.okgo.cache;

public enum CacheMode {
    /** Plain network request, nothing cached. */
    NO_CACHE,
    /** Follows the HTTP cache headers of the response. */
    DEFAULT,
    /** Network only when no cached entry exists. */
    IF_NONE_CACHE_REQUEST,
    /** The cached entry first, then the network as well. */
    FIRST_CACHE_THEN_REQUEST,
    /** Network first; the cached entry when the request fails. */
    REQUEST_FAILED_READ_CACHE
}
