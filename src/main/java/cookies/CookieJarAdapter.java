/*
 * Connects OkHttp's cookie handling to a PrefsCookieStore. Outgoing requests get the store's valid
 * cookies for their URL, and each cookie from a response is written into the store. Both methods
 * are synchronized on the adapter, and saving also locks the store itself.
 */
package cookies;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import app.cookie.CookieStore;
import app.cookie.PrefsCookieStore;

public final class CookieJarAdapter implements CookieJar {
	/**
	 * The constructor only ever assigns a PrefsCookieStore and the field is final, so the casts
	 * below always succeed.
	 */
	public final CookieStore delegate;
	public CookieJarAdapter(PrefsCookieStore store) {
		delegate = store;
	}
	@Override
	public synchronized List<Cookie> loadForRequest(HttpUrl url) {
		return ((PrefsCookieStore) delegate).getValidCookies(url);
	}
	@Override
	public synchronized void saveFromResponse(HttpUrl url,
	                                          List<Cookie> cookies) {
		final PrefsCookieStore store = (PrefsCookieStore) delegate;
		// the store is locked so the whole response is saved in one go
		synchronized (store) {
			for (Cookie cookie : cookies) {
				store.saveCookie(url, cookie);
			}
		}
	}
}
