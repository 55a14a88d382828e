/*
 * Keeps okhttp cookies in an in-memory map of host to cookie-key maps and mirrors every change
 * into SharedPreferences, so cookies survive restarts. The constructor rebuilds memory from
 * preferences once. After that, saveCookie, removeCookie and getValidCookies change memory first
 * and then rewrite the host's key list and the per-cookie entry. The synchronized methods share
 * the store's lock, so a host's map and its preference entries change together.
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.core.net.okgo.cookie.SerializableCookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 这里使用 name+domain 作为存储的key，详细信息查看：{@link #cookieKey(Cookie)}
 * * 这是一个基于 SharedPreferences 和内存的cookie缓存
 * * 它内部会把cookie持久化到sp中，思路如下
 * * 将整个cookies的存储映射看成：Map<host, Map<cookie.name + "@" + cookie.domain, cookie>>
 * * 使用 host 作为 sp的key，把该host对应的map中所有的 "cookie.name + "@" + cookie.domain"
 * * 用逗号拼接起来作为value保存在sp中
 * * 使用 "cookie_" + cookie.name + "@" + cookie.domain 作为sp的key，编码后的cookie作为value保存到sp中
 */
public final class PrefsCookieStore implements CookieStore {

    /**
     * Maps a host to a ConcurrentHashMap of cookieKey to Cookie; the outer map is raw-typed, so
     * every read casts the inner map.
     */
    public final HashMap cookies;
    public final SharedPreferences prefs;

    public PrefsCookieStore(ActivityTrackingApplication app) {
        prefs = app.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        cookies = new HashMap<>();
        //将sp中的cookie信息同步到内存中
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            //v保存的是cookies name数组，可能是多个，使用TextUtils.split()分割
            if (entry.getValue() != null && !((String) entry.getKey()).startsWith("cookie_")) {
                // A host entry holds comma-joined cookie keys. A key whose "cookie_" entry is
                // missing or fails to decode is skipped, and a host gets a map only once one of
                // its cookies decodes.
                String[] https = TextUtils.split((String) entry.getValue(), ",");
                for (String v : https) {
                    //k拼接成cookie_xxxx作为key，提取出cookie
                    String cookieName = prefs.getString("cookie_" + v, null);
                    if (cookieName != null) {
                        Cookie decodeCookie = SerializableCookie.decodeCookie(cookieName);
                        if (decodeCookie != null) {
                            if (!cookies.containsKey(entry.getKey())) {
                                cookies.put(entry.getKey(), new ConcurrentHashMap<>());
                            }
                            ((Map<String, Cookie>) cookies.get(entry.getKey())).put(v, decodeCookie);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same-named cookies from different domains get separate keys; for example, name sid and
     * domain x give sid@x, which is stored under cookie_sid@x.
     */
    public static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    /**
     * Returns the unexpired cookies for the URL's exact host and deletes expired ones from memory
     * and preferences on the way; an unknown host gives an empty list.
     */
    public final synchronized ArrayList getValidCookies(HttpUrl url) {
        ArrayList<Cookie> ret = new ArrayList<>();
        if (!cookies.containsKey(url.host())) return ret;
        // The inner map's iterator is weakly consistent, so removeCookie can delete the current
        // entry inside this loop without a ConcurrentModificationException.
        for (Iterator<Cookie> it = ((Map<String, Cookie>) cookies.get(url.host())).values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            //过滤过期的Cookie
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                removeCookie(url, cookie);
            } else {
                ret.add(cookie);
            }
        }
        return ret;
    }

    public final synchronized void removeCookie(HttpUrl url, Cookie cookie) {
        if (!cookies.containsKey(url.host())) return;
        String key = cookieKey(cookie);
        if (!((Map<String, Cookie>) cookies.get(url.host())).containsKey(key)) return;
        ((Map<String, Cookie>) cookies.get(url.host())).remove(key);
        // The host's key list is rebuilt from the keys that remain, so it never names a removed
        // cookie.
        SharedPreferences.Editor edit = prefs.edit();
        if (prefs.contains("cookie_" + key)) {
            edit.remove("cookie_" + key);
        }
        //用逗号拼接该host下所有cookie的key
        edit.putString(url.host(), TextUtils.join(",", ((ConcurrentHashMap<String, Cookie>) cookies.get(url.host())).keySet()));
        edit.apply();
    }

    public final synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        // storeCookie needs the host's map to exist before it runs.
        if (!cookies.containsKey(url.host())) {
            cookies.put(url.host(), new ConcurrentHashMap<>());
        }
        // An already-expired cookie does not get saved; instead any stored cookie with the same
        // key is deleted.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            removeCookie(url, cookie);
        } else {
            storeCookie(url, cookie, cookieKey(cookie));
        }
    }

    /**
     * Not synchronized itself; when reached through saveCookie it runs under that lock. A cookie
     * with an existing key replaces the old one in memory and in preferences.
     */
    public final void storeCookie(HttpUrl url, Cookie cookie, String cookieKey) {
        ((ConcurrentHashMap<String, Cookie>) cookies.get(url.host())).put(cookieKey, cookie);
        SharedPreferences.Editor edit = prefs.edit();
        //用逗号拼接该host下所有cookie的key
        edit.putString(url.host(), TextUtils.join(",", ((ConcurrentHashMap<String, Cookie>) cookies.get(url.host())).keySet()));
        edit.putString("cookie_" + cookieKey, SerializableCookie.encodeCookie(url.host(), cookie));
        edit.apply();
    }

}
