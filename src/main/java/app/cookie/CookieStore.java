/*
 * A cookie store behind OkHttp's cookie jar: saves and removes cookies per URL and lists the ones
 * still valid for a URL.
 */
package app.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, Cookie cookie);

    void removeCookie(HttpUrl url, Cookie cookie);

    List getValidCookies(HttpUrl url);
}
