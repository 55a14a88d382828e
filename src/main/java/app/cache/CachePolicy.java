/*
 * A request prepared with its cache policy; cloning gives a fresh one for the same request.
 */
package app.cache;

public interface CachePolicy<T> {
    Object clone();
}
