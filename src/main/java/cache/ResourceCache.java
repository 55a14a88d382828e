/*
 * Keeps one shared, process-wide map of cached resources keyed by string, created with a size
 * argument of 20.
 */
package cache;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final LruCache<String, LottieComposition> entries = new LruCache<>(20);
}
