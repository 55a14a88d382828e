/*
 * One cached response: the key it is stored under, the converted data and the local time it was
 * stored at.
 */
package com.elrifen.home.core.net.okgo.cache;

public class CacheEntity<T> {
    public String key;
    public long localExpire;
    public T data;
}
