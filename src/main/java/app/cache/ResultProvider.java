/*
 * Declares one untyped get() that supplies a result object.
 */
package app.cache;

public interface ResultProvider<T, R> {
    Object get();
}
