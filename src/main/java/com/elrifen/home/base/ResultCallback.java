/*
 * Generic result listener: onSucc gets a T value, onFail an E value.
 */
package com.elrifen.home.base;

public interface ResultCallback<T, E> {
    void onFail(final E p0);

    void onSucc(final T p0);
}
