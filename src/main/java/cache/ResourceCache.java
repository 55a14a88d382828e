/*
 * Keeps one shared, process-wide map of cached resources keyed by string, created with a size
 * argument of 20.
 */
package cache;

import collection.SizedMap;
import resource.CachedResource;

public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final SizedMap<String, CachedResource> entries = new SizedMap<>(20);
}
