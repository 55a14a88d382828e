/*
 * Marker interface extending ResultCallback with the same type parameters, adding nothing.
 */
package com.elrifen.home.base;

public interface Callback2<T, E> extends ResultCallback<T, E> {
}
