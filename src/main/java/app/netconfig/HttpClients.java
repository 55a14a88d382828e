/*
 * Holds static OkHttp clients and builds PostRequests bound to one of them; newPostRequest reads
 * the field at call time, so a client assigned later applies to later requests.
 */
package app.netconfig;

import com.elrifen.home.core.net.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public final class HttpClients {
    public static okhttp3.OkHttpClient.Builder clientBuilder;
    public static OkHttpClient primaryClient;
    public static OkHttpClient secondaryClient;

    public static <T> PostRequest<T> newPostRequest(final String url, final boolean primary) {
        return (PostRequest<T>)new PostRequest(url).client(primary ? HttpClients.primaryClient : HttpClients.secondaryClient);
    }
}
